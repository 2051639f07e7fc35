/*
 * Drives the product window end to end. It checks the tabs and card counts from the mock product
 * list, and that the + and − labels on a card change the shared cart and its indicator. It also
 * checks that clicking the indicator opens a modal CarrinhoResumoDialog whose quantity and
 * discount edits flow back to the cart. Each test opens a fresh window on the Swing thread and
 * disposes every window afterwards; clicks are synthetic MOUSE_CLICKED events from
 * TesteSwing.clique dispatched on the Swing thread.
 */
package br.com.jallelor.view.components;

import static br.com.jallelor.TesteSwing.clique;
import static br.com.jallelor.TesteSwing.componentes;
import static br.com.jallelor.TesteSwing.naEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.jallelor.TesteSwing;
import br.com.jallelor.infra.beans.ItemCarrinho;
import br.com.jallelor.infra.beans.Produto;

import java.awt.Color;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TelaProdutosRestauranteTest {

    /**
     * The indicator's expected background when the cart has items.
     */
    private static final Color VERDE = new Color(100, 200, 100);
    /**
     * The indicator's expected background when the cart is empty.
     */
    private static final Color CINZA = new Color(220, 220, 220);

    private TelaProdutosRestaurante tela;
    private JTabbedPane abas;
    private JLabel indicador;

    @BeforeEach
    void abrirTela() throws Exception {
        tela = naEdt(TelaProdutosRestaurante::new);
        // The window has a single tab pane, and the indicator is the first label inside
        // CarrinhoPanel.
        abas = componentes(tela, JTabbedPane.class).get(0);
        indicador = componentes(componentes(tela, CarrinhoPanel.class).get(0), JLabel.class).get(0);
    }

    @AfterEach
    void fecharJanelas() throws Exception {
        TesteSwing.fecharJanelas();
    }

    private List<CardProduto> cards(String aba) {
        // Only the cards inside that tab's component are collected, found by the tab's title.
        return componentes(abas.getComponentAt(abas.indexOfTab(aba)), CardProduto.class);
    }

    private JLabel rotulo(CardProduto card, String texto) {
        // get throws when no label has that text, so calling rotulo also works as an existence
        // check.
        return componentes(card, JLabel.class).stream().filter(l -> texto.equals(l.getText())).findFirst().get();
    }

    private void clicar(JLabel alvo) throws Exception {
        // invokeAndWait returns only after the listeners have run, so assertions that follow see
        // the result.
        SwingUtilities.invokeAndWait(() -> alvo.dispatchEvent(clique(alvo)));
    }

    private Optional<CarrinhoResumoDialog> resumoAberto() {
        // isShowing skips dialogs already disposed in earlier steps.
        return Arrays.stream(Window.getWindows())
                .filter(w -> w instanceof CarrinhoResumoDialog && w.isShowing())
                .map(CarrinhoResumoDialog.class::cast)
                .findFirst();
    }

    @Test
    void abreComAbaGeralEUmaAbaPorCategoriaComOsCardsDosProdutos() throws Exception {
        List<String> titulos = naEdt(() -> IntStream.range(0, abas.getTabCount())
                .mapToObj(abas::getTitleAt).collect(Collectors.toList()));
        // Geral comes first, then the categories in the order ProdutoService returns them.
        assertEquals(List.of("Geral", "Comidas", "Bebidas", "Diversos"), titulos);
        // Geral holds every product: 22 = 3 + 2 + 17.
        assertEquals(22, cards("Geral").size());
        assertEquals(3, cards("Comidas").size());
        assertEquals(2, cards("Bebidas").size());
        assertEquals(17, cards("Diversos").size());

        CardProduto suco = cards("Bebidas").get(1);
        // Both calls throw unless the card has these exact labels; the price uses the same
        // String.format pattern as the expected text, so the decimal separator follows the default
        // locale in both.
        rotulo(suco, "Suco de Laranja");
        rotulo(suco, String.format("R$ %.2f", 7.00));
    }

    @Test
    void maisEMenosMudamOCarrinhoEOIndicador() throws Exception {
        CardProduto xBurger = cards("Comidas").get(0);
        JLabel mais = rotulo(xBurger, "+");
        // The minus label is the character −, not an ASCII hyphen.
        JLabel menos = rotulo(xBurger, "−");
        JLabel quantidade = rotulo(xBurger, "0");

        // Two clicks on + give a count of 2 and the green background.
        clicar(mais);
        clicar(mais);
        assertEquals("🛒 2", naEdt(indicador::getText));
        assertEquals(VERDE, indicador.getBackground());

        // Back to zero, the indicator turns grey.
        clicar(menos);
        clicar(menos);
        assertEquals("🛒 0", naEdt(indicador::getText));
        assertEquals(CINZA, indicador.getBackground());

        // Em 0 o − não faz nada.
        clicar(menos);
        // Both the card's quantity and the indicator stay at zero.
        assertEquals("0", naEdt(quantidade::getText));
        assertEquals("🛒 0", naEdt(indicador::getText));
    }

    private CarrinhoResumoDialog abrirResumo() throws Exception {
        // O resumo é modal: o clique fica preso nele até o diálogo fechar.
        SwingUtilities.invokeLater(() -> indicador.dispatchEvent(clique(indicador)));
        // invokeLater returns at once while the modal dialog keeps the click handler waiting, so
        // the test thread polls every 50 ms for up to 5 seconds.
        long limite = System.currentTimeMillis() + 5000;
        while (resumoAberto().isEmpty() && System.currentTimeMillis() < limite) {
            Thread.sleep(50);
        }
        // orElseThrow fails the test if the dialog did not appear within the limit.
        return resumoAberto().orElseThrow();
    }

    private static JLabel rodape(CarrinhoResumoDialog resumo) {
        // The footer is the label whose text starts with "Total: ".
        return componentes(resumo, JLabel.class).stream()
                .filter(l -> l.getText().startsWith("Total: ")).findFirst().get();
    }

    @Test
    void indicadorAbreResumoEditavelQueAtualizaOCarrinho() throws Exception {
        // With an empty cart the click opens nothing.
        clicar(indicador);
        assertTrue(resumoAberto().isEmpty(), "carrinho vazio não abre o resumo");

        // One X-Salada from Comidas and one juice from Bebidas go into the cart.
        clicar(rotulo(cards("Comidas").get(1), "+"));
        clicar(rotulo(cards("Bebidas").get(1), "+"));
        CarrinhoResumoDialog resumo = abrirResumo();
        JTable tabela = componentes(resumo, JTable.class).get(0);
        JLabel rodape = rodape(resumo);
        // The row order is not assumed; the row holding X-Salada is looked up.
        int salada = naEdt(() -> "X-Salada".equals(tabela.getValueAt(0, 0)) ? 0 : 1);

        SwingUtilities.invokeAndWait(() -> {
            // Values are given as strings, as typed in the table: column 1 is the quantity, 3 the
            // discount percent, and the juice's quantity is set to 0.
            tabela.setValueAt("3", salada, 1);
            tabela.setValueAt("10", salada, 3);
            tabela.setValueAt("0", 1 - salada, 1);
        });
        // 20,00 com 10% de desconto, 3 unidades.
        assertEquals(0, new BigDecimal("54").compareTo((BigDecimal) naEdt(() -> tabela.getValueAt(salada, 4))));
        // The juice at zero adds nothing, so the footer equals the X-Salada line.
        assertEquals("Total: R$ 54.00", naEdt(rodape::getText));

        SwingUtilities.invokeAndWait(resumo::dispose);
        // An empty invokeAndWait lets events queued by dispose run before the indicator is read.
        SwingUtilities.invokeAndWait(() -> { });
        // Only the three X-Salada units remain in the cart.
        assertEquals("🛒 3", naEdt(indicador::getText));

        // Reaberto, o resumo não tem mais o item zerado e mantém o desconto.
        CarrinhoResumoDialog reaberto = abrirResumo();
        JTable nova = componentes(reaberto, JTable.class).get(0);
        // The zeroed juice is gone, leaving one row.
        assertEquals(1, naEdt(nova::getRowCount));
        assertEquals("X-Salada", naEdt(() -> nova.getValueAt(0, 0)));
        assertEquals("Total: R$ 54.00", naEdt(rodape(reaberto)::getText));
    }

    @Test
    void resumoVoltaARecalcularDepoisDeUmValorInvalido() throws Exception {
        // The dialog is built directly from one item, without the product window.
        ItemCarrinho item = new ItemCarrinho(new Produto(1, "X-Burger", "imagens/lanche2.jpg", "Comidas", 18.0), 1);
        // A null owner is passed, so the dialog is created without a parent window.
        CarrinhoResumoDialog resumo = naEdt(() -> new CarrinhoResumoDialog(null, List.of(item)));
        JTable tabela = componentes(resumo, JTable.class).get(0);

        // "dois" is not a number; the exception thrown on the Swing thread reaches the caller
        // wrapped in InvocationTargetException.
        assertThrows(InvocationTargetException.class,
                () -> SwingUtilities.invokeAndWait(() -> tabela.setValueAt("dois", 0, 1)));
        // After the failure a valid value still updates the item and the total: 2 × 18 = 36.
        SwingUtilities.invokeAndWait(() -> tabela.setValueAt("2", 0, 1));
        assertEquals(2, item.getQuantidade());
        assertEquals("Total: R$ 36.00", naEdt(rodape(resumo)::getText));
    }
}
