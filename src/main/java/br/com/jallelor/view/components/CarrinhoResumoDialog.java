/*
 * Modal dialog that lists cart items in a table where only quantity and discount can be edited,
 * recomputing each line total and the grand total on every change. Rows are loaded from the item
 * list in order and row i is written back to itens.get(i), so the table and list must keep the
 * same order and length. Each recalculation also copies the parsed quantity and discount onto the
 * ItemCarrinho objects, which CarrinhoPanel reads after the dialog closes.
 */
package br.com.jallelor.view.components;

import br.com.jallelor.infra.beans.ItemCarrinho;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class CarrinhoResumoDialog extends JDialog {

    private JTable table;
    private DefaultTableModel tableModel;
    private JLabel totalLabel;
    private List<ItemCarrinho> itens;
    private boolean atualizandoTotais = false;

    public CarrinhoResumoDialog(JFrame parent, List<ItemCarrinho> itens) {
        super(parent, "Resumo do Carrinho", true);
        this.itens = itens;

        setLayout(new BorderLayout());
        setSize(800, 400);
        setLocationRelativeTo(parent);

        // 🔹 Definição das colunas
        String[] columns = {"Produto", "Qtd", "Unitário", "Desconto (%)", "Total"};
        tableModel = new DefaultTableModel(columns, 0) {
            @Override
            public boolean isCellEditable(int row, int col) {
                // Permitir edição apenas em Qtd e Desconto
                return col == 1 || col == 3;
            }
        };

        table = new JTable(tableModel);
        carregarItens();
        // Attached after carregarItens so loading rows does not trigger recalculation before
        // totalLabel exists; the explicit call at the end does the first pass.
        table.getModel().addTableModelListener(e -> recalcularTotais());

        JScrollPane scroll = new JScrollPane(table);
        add(scroll, BorderLayout.CENTER);

        // 🔹 Footer com total
        JPanel footer = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        totalLabel = new JLabel("Total: R$ 0,00");
        footer.add(totalLabel);
        add(footer, BorderLayout.SOUTH);

        recalcularTotais();
    }

    private void carregarItens() {
        for (ItemCarrinho item : itens) {
            // The discount starts at the one the item already holds.
            tableModel.addRow(
              new Object[]{
                  item.getProduto().getNome(),
                  item.getQuantidade(),
                  item.getProduto().getPreco(),
                  item.getDesconto(),
                  item.getValorTotal(),
                  "X"  
              }
            );
        }
    }

    private void recalcularTotais() {
        // setValueAt on the Total column fires another model event that re-enters this method; the
        // flag makes that nested call return at once.
        if (atualizandoTotais) return;
        atualizandoTotais = true;

        try {
            BigDecimal totalGeral = BigDecimal.ZERO;

            for (int i = 0; i < tableModel.getRowCount(); i++) {
                // Values are read through toString because edited cells hold the editor's String
                // while loaded cells hold the original objects.
                int qtd = Integer.parseInt(tableModel.getValueAt(i, 1).toString());
                BigDecimal unit = new BigDecimal(tableModel.getValueAt(i, 2).toString());
                double desconto = Double.parseDouble(tableModel.getValueAt(i, 3).toString());

                BigDecimal descontoValor = unit.multiply(BigDecimal.valueOf(desconto / 100));
                // Example: unit 10.0, discount 10 and qty 3 give 10.0 x 0.1 = 1.00 off, then 9.00
                // x 3 = 27.00.
                BigDecimal total = (unit.subtract(descontoValor)).multiply(BigDecimal.valueOf(qtd));

                tableModel.setValueAt(total, i, 4);
                totalGeral = totalGeral.add(total);

                // atualizar no objeto também
                ItemCarrinho item = itens.get(i);
                item.setDesconto(desconto);
                item.setQuantidade(qtd);
            }

            // Rounded half up, so 53.995 shows as 54.00.
            totalLabel.setText("Total: R$ " + totalGeral.setScale(2, RoundingMode.HALF_UP));
        } finally {
            // Cleared even when a cell does not parse, so the next edit recomputes again.
            atualizandoTotais = false;
        }
    }

}
