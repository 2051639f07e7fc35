/*
 * Panel that lays out one card per Mesa in a six-column grid and narrows that grid as the user
 * types in an outside filter field. The full list stays in mesasPorTipo; filtering builds a new
 * list, and exibirMesas rebuilds the grid from scratch. A constructor or the setters must supply
 * the filter field and list before initComponents is called, since it registers the key listener,
 * creates panelMesas and draws the first view.
 */
package br.com.jallelor.view.components;

import br.com.jallelor.infra.beans.Mesa;
import br.com.nfce.classes.biblioteca.BibliotecaBigDecimal;
import br.com.nfce.view.gui.PDV;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class GerenciamentoMesas extends JPanel {

    private PDV pdv;
     private List<Mesa> mesasPorTipo;
     private JPanel panelMesas;
     private JTextField textFieldFiltro;

    public GerenciamentoMesas(
          PDV pdv, 
          JTextField textFieldFiltro, 
          List<Mesa> mesasPorTipo) {

        this.pdv = pdv;
        this.textFieldFiltro = textFieldFiltro;
        this.mesasPorTipo = mesasPorTipo;
    }

    /**
     * Leaves every field null; setTextFieldFiltro and setMesas must be called before
     * initComponents, which otherwise fails on the null field or list.
     */
    public GerenciamentoMesas() {
    }

    public void initComponents() {
        textFieldFiltro.addKeyListener(
              new KeyListener() {
                  @Override
                  public void keyTyped(KeyEvent e) {
                  }

                  @Override
                  public void keyPressed(KeyEvent e) {
                      if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                      }
                  }

                  @Override
                  public void keyReleased(KeyEvent e) {
                      // Runs on every key release, so the grid is rebuilt after each keystroke,
                      // even ones that leave the text unchanged.
                      filtrarMesas(textFieldFiltro.getText());
                  }
              }
        );

        // Zero rows with six columns means rows are added as needed, e.g. 14 cards fill 3 rows;
        // gaps are 10 pixels each way.
        panelMesas = new JPanel(new GridLayout(0, 6, 10, 10));
        add(panelMesas, BorderLayout.CENTER);

        exibirMesas(mesasPorTipo);
    }

    public void exibirMesas(List<Mesa> mesasPorTipo) {
        // panelMesas is null until initComponents runs, so calling this earlier throws
        // NullPointerException; removeAll drops the old cards before the new ones are added.
        panelMesas.removeAll();

        for (Mesa mesa : mesasPorTipo) {
            JPanel panelMesa = criarPainelMesa(mesa);
            panelMesa.addMouseListener(
                  new MouseAdapter() {
                      @Override
                      public void mouseClicked(MouseEvent me) {
                      }
                  }
            );
            panelMesas.add(panelMesa);
        }
        // revalidate lays the grid out again after its children change, and repaint clears the
        // area left by removed cards.
        panelMesas.revalidate();
        panelMesas.repaint();
    }

    private void filtrarMesas(String filtro) {
        if (filtro == null || filtro.isEmpty()) {
            exibirMesas(mesasPorTipo);
        } else {
            // Matches the whole numero ignoring case, not a prefix, so typing "1" does not show
            // number "10".
            var  mesasFiltradas = mesasPorTipo
                                     .stream()
                                     .filter(t -> t.getNumero().equalsIgnoreCase(filtro))
                                     .collect(Collectors.toList());
            exibirMesas(mesasFiltradas);
        }
    }

    private JPanel criarPainelMesa(Mesa mesa) {
        JPanel panelMesa = new JPanel(new BorderLayout());        
        panelMesa.setBorder(BorderFactory.createLineBorder(Color.BLACK));

        JPanel panelStatus = new JPanel();
        // The NORTH slot stretches the strip to the card's width, so the 0 width has no effect;
        // only the 30-pixel height counts.
        panelStatus.setPreferredSize(new Dimension(0, 30));
        panelStatus.setBackground(Color.decode(mesa.getStatus().getCor()));
        panelMesa.add(panelStatus, BorderLayout.NORTH);

        JPanel panelInfo = new JPanel(new GridLayout(4, 1));
        panelInfo.setBorder(new EmptyBorder(10, 10, 10, 10));
        JLabel labelNumero = new JLabel("Número: " + mesa.getNumero());
        JLabel labelPessoas = new JLabel("Pessoas: 0");
        JLabel labelStatus = new JLabel("Status: " + mesa.getStatus().getNome());
        JLabel labelTarifa = new JLabel("Tarifa: R$" + BibliotecaBigDecimal.bigDecimalToString(mesa.getTarifa()));
        panelInfo.add(labelNumero);
        panelInfo.add(labelPessoas);
        panelInfo.add(labelStatus);
        panelInfo.add(labelTarifa);
        panelMesa.add(panelInfo, BorderLayout.CENTER);
        return panelMesa;
    }

    public void setPdv(PDV pdv) {
        this.pdv = pdv;
    }    

    public void setMesas(List<Mesa> mesasPorTipo){
        // Replaces the list without redrawing; the new list shows on the next filter keystroke or
        // exibirMesas call.
        this.mesasPorTipo = mesasPorTipo;
    }

    public void setTextFieldFiltro(JTextField textFieldFiltro) {
        this.textFieldFiltro = textFieldFiltro;
    }
    
}
