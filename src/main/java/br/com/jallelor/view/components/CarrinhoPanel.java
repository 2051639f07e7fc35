package br.com.jallelor.view.components;

import br.com.jallelor.infra.beans.ItemCarrinho;
import br.com.jallelor.infra.beans.Produto;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Cart indicator: a clickable label showing the total number of units. It turns green once
 * anything is in the cart.
 */
public class CarrinhoPanel extends JPanel {

    private JLabel carrinhoLabel;
    /**
     * Keyed by product code, so two products sharing a code would merge into one entry.
     */
    private Map<Integer, ItemCarrinho> carrinho;
    private boolean hasItems = false;

    public CarrinhoPanel() {
        super();
        this.carrinho = new HashMap<>();
        setLayout(new FlowLayout(FlowLayout.LEFT));
        setOpaque(false);

        // Label estilo ícone de carrinho de compras
        carrinhoLabel = new JLabel("+");
        // Shows "+" until the first add or remove replaces it with the cart icon and the total.
        carrinhoLabel.setOpaque(true);
        carrinhoLabel.setBackground(new Color(220, 220, 220)); // cinza padrão (vazio)
        carrinhoLabel.setForeground(Color.BLACK);
        carrinhoLabel.setPreferredSize(new Dimension(60, 60));
        carrinhoLabel.setHorizontalAlignment(SwingConstants.CENTER);
        carrinhoLabel.setVerticalAlignment(SwingConstants.CENTER);
        carrinhoLabel.setFont(new Font("Arial", Font.BOLD, 18));
        carrinhoLabel.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        carrinhoLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
        carrinhoLabel.setToolTipText("Clique para ver o carrinho");        
        carrinhoLabel.setBackground(new Color(220, 220, 220));
        carrinhoLabel.setOpaque(true);
        carrinhoLabel.setHorizontalAlignment(SwingConstants.CENTER);       

        // Evento de clique para abrir modal com resumo
        carrinhoLabel.addMouseListener(
            new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    // Clicks on an empty cart are ignored.
                    if (hasItems) abrirResumoCarrinho();
                }
            }
        );

        add(carrinhoLabel);
        // Applies the grey empty style, since hasItems starts false.
        atualizarEstiloCarrinho();
    }

    // Adiciona ou incrementa item no carrinho
    public void adicionarItem(Produto produto, int quantidade) {
        // Creates the entry on the first add; later adds increase its quantity.
        carrinho.compute(produto.getCodigo(), (id, item) -> {
            if (item == null) {
                return new ItemCarrinho(produto, quantidade);
            } else {
                item.setQuantidade(item.getQuantidade() + quantidade);
                return item;
            }
        });

        atualizarEstadoCarrinho();
    }

    // Remove ou decrementa item
    public void removerItem(Produto produto, int quantidade) {
        carrinho.computeIfPresent(
            produto.getCodigo(), 
            (id, item) -> {
                item.setQuantidade(item.getQuantidade() - quantidade);
                // Returning null from computeIfPresent drops the entry once its quantity reaches 0
                // or less. Removing a product that is not in the cart does nothing.
                return (item.getQuantidade() <= 0) ? null : item;
            }
        );
        atualizarEstadoCarrinho();
    }

    // Atualiza o estado do carrinho (total, cor, texto)
    private void atualizarEstadoCarrinho() {                
        // Counts units, not distinct products: 2 X-Burger and 1 Coca-Cola show 3.
        int totalItens = carrinho.values().stream()
                                  .mapToInt(ItemCarrinho::getQuantidade)
                                  .sum();

        hasItems = totalItens > 0;

        carrinhoLabel.setText("🛒 " + totalItens); // ícone + total de itens
        atualizarEstiloCarrinho();
    }

    // Ajusta a cor com base no estado
    private void atualizarEstiloCarrinho() {
        if (hasItems) {
            carrinhoLabel.setBackground(new Color(100, 200, 100)); // verde
        } else {
            carrinhoLabel.setBackground(new Color(220, 220, 220)); // cinza
        }
        carrinhoLabel.repaint();
    }

    // Abrir modal com JTable editável
    private void abrirResumoCarrinho() {
        // A null parent centres the modal dialog on screen, and setVisible blocks until it closes.
        // The list holds the same ItemCarrinho objects as the map, so edits made in the dialog
        // change the cart entries. Once the dialog closes, entries whose quantity was set to 0 or
        // less are dropped, as in removerItem, and the indicator is refreshed.
        new CarrinhoResumoDialog(
              null, 
              carrinho.values()
                      .stream()
                      .collect(Collectors.toList())
        ).setVisible(true);
        carrinho.values().removeIf(item -> item.getQuantidade() <= 0);
        atualizarEstadoCarrinho();
    }

}
