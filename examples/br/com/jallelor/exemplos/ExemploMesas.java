/*
 * Builds a demo window that shows the mesas read from the database in three views: the
 * GerenciamentoMesas card grid with its text filter, a JTable over MesaTableModel, and combo boxes
 * of mesas and of statuses. The database reads happen on the calling thread before any Swing work.
 * The components are then built on the Swing thread through invokeLater, and all of them start
 * from the same list of mesas.
 */
package br.com.jallelor.exemplos;

import br.com.jallelor.infra.beans.Mesa;
import br.com.jallelor.infra.beans.StatusDisponibilidadeMesa;
import br.com.jallelor.infra.comboboxmodel.MesaBoxModel;
import br.com.jallelor.infra.comboboxmodel.StatusBoxModel;
import br.com.jallelor.infra.dao.MesaDAO;
import br.com.jallelor.infra.dao.StatusDisponibilidadeMesaDAO;
import br.com.jallelor.infra.renders.StatusCellRenderer;
import br.com.jallelor.infra.tablemodel.MesaTableModel;
import br.com.jallelor.view.components.GerenciamentoMesas;
import br.com.nfce.view.gui.PDV;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Exemplo: faz a parte do programa hospedeiro e mostra, numa janela, a grade de mesas com o filtro,
 * a lista das mesas e os ComboBox de mesas e de status, lidos do banco que o README prepara.
 */
public class ExemploMesas {

    public static void main(String[] args) {
        // An empty MESA table is filled first so the views have something to show; in MesaDAOTest,
        // gerarMesas("M", 1, 3, "-T") yields M1-T, M2-T and M3-T, so this call is expected to
        // create M1 to M8.
        MesaDAO mesaDAO = new MesaDAO();
        if (mesaDAO.listar().isEmpty()) {
            mesaDAO.gerarMesas("M", 1, 8, "");
        }
        // The list is read again after generating so that it holds the new rows with the codes the
        // database gave them.
        List<Mesa> mesas = mesaDAO.listar();
        List<StatusDisponibilidadeMesa> status = new StatusDisponibilidadeMesaDAO().listar();

        // Every component is created and laid out on the Swing thread; only the already loaded
        // lists are captured by the lambda.
        SwingUtilities.invokeLater(() -> {
            PDV pdv = new PDV();
            pdv.setTitle("Mesas");
            pdv.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

            JTextField filtro = new JTextField(10);
            // The filter field is handed to the grid; GerenciamentoMesasTest drives the filtering
            // through this field's key listeners.
            GerenciamentoMesas gerenciamentoMesas = new GerenciamentoMesas(pdv, filtro, mesas);
            gerenciamentoMesas.initComponents();

            MesaTableModel tableModel = new MesaTableModel();
            // Each view gets its own ArrayList copy, so adding to or removing from one model does
            // not change the list the other views hold.
            tableModel.addList(new ArrayList<>(mesas));
            JTable tabela = new JTable(tableModel);
            // MesaTableModel reports StatusCellRenderer.class for column 0, so registering a
            // renderer for that class is what paints the status color in that column.
            tabela.setDefaultRenderer(StatusCellRenderer.class, new StatusCellRenderer());
            JScrollPane lista = new JScrollPane(tabela);
            lista.setPreferredSize(new Dimension(900, 160));

            JPanel topo = new JPanel();
            topo.add(new JLabel("Filtro:"));
            topo.add(filtro);
            topo.add(new JLabel("Mesa:"));
            topo.add(new JComboBox<>(new MesaBoxModel(new ArrayList<>(mesas))));
            topo.add(new JLabel("Status:"));
            topo.add(new JComboBox<>(new StatusBoxModel(new ArrayList<>(status))));

            pdv.add(topo, BorderLayout.NORTH);
            pdv.add(new JScrollPane(gerenciamentoMesas), BorderLayout.CENTER);
            pdv.add(lista, BorderLayout.SOUTH);
            pdv.setSize(1000, 700);
            pdv.setLocationRelativeTo(null);
            pdv.setVisible(true);
        });
    }
}
