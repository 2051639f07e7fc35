/*
 * Builds the product window: a "Geral" tab with ProdutoService's general list, then one tab per
 * category, each a scrollable four-column grid of CardProduto. The single carrinhoPanel field is
 * handed to every card, so a click on any card in any tab updates the same cart indicator shown at
 * the top. The constructor fills the tabs, lays out the frame and shows it at the end.
 */
package br.com.jallelor.view.components;

import br.com.jallelor.infra.beans.Produto;
import br.com.jallelor.infra.utils.ProdutoService;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * Tela de produtos: o indicador do carrinho e uma aba por categoria com os cards dos produtos.
 * Todos os cards usam o mesmo CarrinhoPanel.
 */
public class TelaProdutosRestaurante extends JFrame {

    /**
     * Initialised with the field, before the constructor body runs, so it already exists when the
     * cards are built.
     */
    private final CarrinhoPanel carrinhoPanel = new CarrinhoPanel();

    public TelaProdutosRestaurante() {
        super("Restaurante");
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        JTabbedPane abas = new JTabbedPane();
        abas.addTab("Geral", criarGradeProdutos(ProdutoService.getProdutosMockGeral()));
        for (String categoria : ProdutoService.getCategorias()) {
            abas.addTab(categoria, criarGradeProdutos(ProdutoService.getProdutosPorCategoria(categoria)));
        }

        add(carrinhoPanel, BorderLayout.NORTH);
        add(abas, BorderLayout.CENTER);
        setSize(900, 650);
        setLocationRelativeTo(null);
        setVisible(true);
    }

    private JScrollPane criarGradeProdutos(List<Produto> produtos) {
        // Zero rows lets GridLayout add rows as needed with four columns and 10-pixel gaps; for
        // example 22 products take 6 rows, the last holding 2 cards.
        JPanel grade = new JPanel(new GridLayout(0, 4, 10, 10));
        for (Produto produto : produtos) {
            grade.add(new CardProduto(produto, carrinhoPanel));
        }
        return new JScrollPane(grade);
    }
}
