package br.com.jallelor.infra.renders;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Célula pintada na cor do status. MesaTableModel devolve uma instância com a cor da mesa como
 * valor da coluna 0; a instância registrada na JTable para esta classe pinta a célula com essa cor.
 */
public class StatusCellRenderer extends DefaultTableCellRenderer {

    private Color color;

    public void setColor(Color color) {
        this.color = color;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, column);
        setBackground(((StatusCellRenderer) value).color);
        return this;
    }
}
