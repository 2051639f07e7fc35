/*
 * Fixed-size card that shows one product's image, name and price with minus and plus controls and
 * a counter. Each click on plus raises the counter and adds one unit to the shared CarrinhoPanel;
 * each click on minus lowers it and removes one unit, so the counter tracks how many units this
 * card has put in the cart. The buttons are JLabels styled by criarLabelBotao, which also darkens
 * them while the mouse is over them.
 */
package br.com.jallelor.view.components;

import br.com.jallelor.infra.beans.Produto;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class CardProduto extends JPanel {

    private Produto produto;
    private JLabel nomeLabel;
    private JLabel precoLabel;
    private JLabel imagemLabel;
    private JLabel quantidadeLabel;
    private JLabel btnMenos;
    private JLabel btnMais;
    /**
     * Never drops below 0, because the minus handler only acts while it is positive; starts at 0
     * to match the "0" label.
     */
    private int quantidade = 0;

    private CarrinhoPanel carrinhoPanel;

    public CardProduto(Produto produto, CarrinhoPanel carrinhoPanel) {
        this.produto = produto;
        this.carrinhoPanel = carrinhoPanel;
        setLayout(new BorderLayout());
        setPreferredSize(new Dimension(200, 240));
        setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 1));
        setBackground(Color.WHITE);

        // Imagem (topo)
        imagemLabel = new JLabel();
        imagemLabel.setHorizontalAlignment(SwingConstants.CENTER);
        ImageIcon icon = new ImageIcon(produto.getCaminhoImagem());
        // Scaled to exactly 180 by 120 pixels whatever the source aspect ratio; SCALE_SMOOTH
        // favours quality over speed.
        imagemLabel.setIcon(new ImageIcon(icon.getImage().getScaledInstance(180, 120, Image.SCALE_SMOOTH)));

        // Nome + Preço (centro/inferior)
        nomeLabel = new JLabel(produto.getNome(), SwingConstants.CENTER);
        nomeLabel.setFont(new Font("Arial", Font.BOLD, 14));

        // String.format without a Locale uses the default locale, so the decimal separator follows
        // the machine's settings, e.g. 18.0 shows as "R$ 18,00" under a Brazilian locale.
        precoLabel = new JLabel(String.format("R$ %.2f", produto.getPreco()), SwingConstants.CENTER);
        precoLabel.setFont(new Font("Arial", Font.PLAIN, 12));

        JPanel infoPanel = new JPanel(new GridLayout(2, 1));
        infoPanel.setOpaque(false);
        infoPanel.add(nomeLabel);
        infoPanel.add(precoLabel);

        // Painel de controle (quantidade + + -)
        JPanel controlePanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        controlePanel.setOpaque(false);

        btnMenos = criarLabelBotao("−", Color.RED);
        btnMais = criarLabelBotao("+", new Color(0, 180, 0));

        quantidadeLabel = new JLabel("0");
        quantidadeLabel.setFont(new Font("Arial", Font.BOLD, 14));

        // Eventos
        btnMenos.addMouseListener(
              new MouseAdapter() {
                  @Override
                  public void mouseClicked(MouseEvent e) {
                      // The guard keeps removerItem from being asked for units this card never
                      // added.
                      if (quantidade > 0) {
                          quantidade--;
                          quantidadeLabel.setText(String.valueOf(quantidade));
                          carrinhoPanel.removerItem(produto, 1);
                      }
                  }
              }
        );
        btnMais.addMouseListener(
              new MouseAdapter() {
                  @Override
                  public void mouseClicked(MouseEvent e) {
                      quantidade++;
                      quantidadeLabel.setText(String.valueOf(quantidade));
                      carrinhoPanel.adicionarItem(produto, 1);
                  }
              }
        );

        controlePanel.add(btnMenos);
        controlePanel.add(quantidadeLabel);
        controlePanel.add(btnMais);

        // Montagem
        add(imagemLabel, BorderLayout.NORTH);
        add(infoPanel, BorderLayout.CENTER);
        add(controlePanel, BorderLayout.SOUTH);
    }

    private JLabel criarLabelBotao(String texto, Color corFundo) {
        JLabel label = new JLabel(texto, SwingConstants.CENTER);
        // A JLabel paints its background colour only when opaque, so this is needed for the button
        // look.
        label.setOpaque(true);
        label.setBackground(corFundo);
        label.setForeground(Color.WHITE);
        label.setFont(new Font("Arial", Font.BOLD, 16));
        label.setPreferredSize(new Dimension(30, 30));
        label.setCursor(new Cursor(Cursor.HAND_CURSOR));
        label.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY));

        // Efeito hover
        label.addMouseListener(
              new MouseAdapter() {
                  @Override
                  public void mouseEntered(MouseEvent evt) {
                      // darker() scales each RGB component by 0.7; mouseExited restores the exact
                      // original colour, so the two handlers must stay paired.
                      label.setBackground(corFundo.darker());
                  }

                  @Override
                  public void mouseExited(MouseEvent evt) {
                      label.setBackground(corFundo);
                  }
              }
        );

        return label;
    }

}
