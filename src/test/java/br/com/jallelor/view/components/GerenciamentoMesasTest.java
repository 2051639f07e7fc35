/*
 * Tests the GerenciamentoMesas card grid built from three in-memory mesas. Each mesa gets one card
 * with labels for number, people, status and tarifa, plus a strip in the status color. Text in the
 * filter field narrows the cards. The grid is built and read on the Swing thread. The filter is
 * driven by setting the field's text and calling its key listeners directly instead of posting
 * real key events.
 */
package br.com.jallelor.view.components;

import static br.com.jallelor.MesasDeTeste.mesa;
import static br.com.jallelor.MesasDeTeste.status;
import static br.com.jallelor.TesteSwing.componentes;
import static br.com.jallelor.TesteSwing.naEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;

import br.com.jallelor.infra.beans.Mesa;
import br.com.jallelor.infra.beans.StatusDisponibilidadeMesa;
import br.com.nfce.view.gui.PDV;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.math.BigDecimal;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GerenciamentoMesasTest {

    private final StatusDisponibilidadeMesa livre = status("Livre", "#00C000");
    private final StatusDisponibilidadeMesa ocupada = status("Ocupada", "#C00000");
    /**
     * The tarifas cover thousands grouping (1234.5), zero and a whole number; M10 adds a number
     * that also starts with M1.
     */
    private final List<Mesa> mesas = List.of(
            mesa(1, "M1", livre, new BigDecimal("1234.5"), null),
            mesa(2, "M2", ocupada, BigDecimal.ZERO, null),
            mesa(3, "M10", livre, BigDecimal.TEN, null));

    private JTextField filtro;
    private GerenciamentoMesas gerenciamentoMesas;

    @BeforeEach
    void montar() throws Exception {
        filtro = new JTextField();
        // PDV is a window, so it is created on the Swing thread along with the grid.
        gerenciamentoMesas = naEdt(() -> new GerenciamentoMesas(new PDV(), filtro, mesas));
        SwingUtilities.invokeAndWait(gerenciamentoMesas::initComponents);
    }

    private Component[] cards() throws Exception {
        // The cards are the children of the grid's first component, read again after each filter
        // change.
        return naEdt(() -> ((Container) gerenciamentoMesas.getComponent(0)).getComponents());
    }

    private List<String> textos(Component card) {
        return componentes(card, JLabel.class).stream().map(JLabel::getText).collect(Collectors.toList());
    }

    private void digitar(String texto) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            filtro.setText(texto);
            // The listeners are called directly, so no focus or visible window is needed; the text
            // is set first so the listeners read the new value.
            KeyEvent soltar = new KeyEvent(filtro, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0,
                    KeyEvent.VK_M, KeyEvent.CHAR_UNDEFINED);
            for (KeyListener ouvinte : filtro.getKeyListeners()) {
                ouvinte.keyReleased(soltar);
            }
        });
    }

    @Test
    void gradeTemUmCardPorMesaComAFaixaNaCorDoStatus() throws Exception {
        Component[] cards = cards();
        assertEquals(3, cards.length);
        // The labels are expected in this order: number, people, status, tarifa.
        assertEquals(List.of("Número: M2", "Pessoas: 0", "Status: Ocupada", "Tarifa: R$0,00"), textos(cards[1]));
        assertEquals("Tarifa: R$1.234,50", textos(cards[0]).get(3));
        // Each card's first component is the strip: M2 is Ocupada (red) and M10 is Livre (green).
        assertEquals(Color.decode("#C00000"), ((Container) cards[1]).getComponent(0).getBackground());
        assertEquals(Color.decode("#00C000"), ((Container) cards[2]).getComponent(0).getBackground());
    }

    @Test
    void filtroMostraSoAMesaDeNumeroIgualSemDiferenciarMaiusculas() throws Exception {
        // Lowercase "m2" still finds M2, so the match ignores case.
        digitar("m2");
        Component[] cards = cards();
        assertEquals(1, cards.length);
        assertEquals("Número: M2", textos(cards[0]).get(0));

        // "M" alone matches no card although every number starts with M, so the filter compares
        // the whole number.
        digitar("M");
        assertEquals(0, cards().length);

        // An empty filter brings back all three cards.
        digitar("");
        assertEquals(3, cards().length);
    }
}
