/*
 * Checks how MesaTableModel turns a Mesa into a row. Columns from 1 on hold the code, number,
 * status name, tarifa in Brazilian format and observation. Column 0 holds a StatusCellRenderer
 * value that a JTable, once the renderer is registered for that class, paints with the status
 * color.
 */
package br.com.jallelor.infra.tablemodel;

import static br.com.jallelor.MesasDeTeste.mesa;
import static br.com.jallelor.MesasDeTeste.status;
import static br.com.jallelor.TesteSwing.naEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;

import br.com.jallelor.infra.renders.StatusCellRenderer;

import java.awt.Color;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

class MesaTableModelTest {

    private List<Object> linha(MesaTableModel model, int i) {
        // Starts at column 1 because column 0 holds a renderer object, which has no useful
        // equality to compare.
        return IntStream.range(1, model.getColumnCount()).mapToObj(j -> model.getValueAt(i, j)).collect(Collectors.toList());
    }

    @Test
    void linhaMostraACorDoStatusCodigoNumeroStatusTarifaEObservacao() throws Exception {
        MesaTableModel model = new MesaTableModel();
        model.addList(new ArrayList<>(List.of(
                mesa(7, "M7", status("Ocupada", "#C00000"), new BigDecimal("1234.5"), "janela"),
                mesa(8, "M8", status("Livre", "#00C000"), BigDecimal.ZERO, null))));

        assertEquals(2, model.getRowCount());
        // 1234.5 becomes "1.234,50": a dot groups thousands, a comma separates two decimal places.
        assertEquals(List.of(7, "M7", "Ocupada", "1.234,50", "janela"), linha(model, 0));
        // Zero shows as "0,00" and a null observation as an empty string.
        assertEquals(List.of(8, "M8", "Livre", "0,00", ""), linha(model, 1));

        assertEquals(StatusCellRenderer.class, model.getColumnClass(0));
        // The JTable is created and rendered on the Swing thread.
        List<Color> cores = naEdt(() -> {
            JTable tabela = new JTable(model);
            tabela.setDefaultRenderer(StatusCellRenderer.class, new StatusCellRenderer());
            // prepareRenderer runs the registered renderer with the cell value, and that sets the
            // background to the value's color.
            return IntStream.range(0, 2)
                    .mapToObj(i -> tabela.prepareRenderer(tabela.getCellRenderer(i, 0), i, 0).getBackground())
                    .collect(Collectors.toList());
        });
        assertEquals(List.of(Color.decode("#C00000"), Color.decode("#00C000")), cores);
    }
}
