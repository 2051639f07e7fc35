/*
 * Swing table model that shows a list of Mesa objects in six columns: a status colour swatch, then
 * codigo, numero, status name, tarifa and observacao. Headers come from descricaoColunas, while
 * colunas holds the Mesa field names that processRetornColumn reads by reflection, so those two
 * arrays and types must keep the same order and length. getValueAt fills the swatch and status
 * columns directly and sends every other column through reflection. addRow and addList change the
 * backing list and fire a full data-changed event so the table redraws.
 */
package br.com.jallelor.infra.tablemodel;

import br.com.jallelor.infra.beans.Mesa;
import br.com.jallelor.infra.renders.StatusCellRenderer;
import br.com.nfce.classes.biblioteca.Biblioteca;
import br.com.nfce.classes.biblioteca.BibliotecaBigDecimal;
import br.com.nfce.classes.biblioteca.BibliotecaDatas;

import java.awt.Color;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;
import java.util.stream.IntStream;

import javax.swing.table.AbstractTableModel;

public class MesaTableModel extends AbstractTableModel {

    private List<Mesa> mesas = new ArrayList<>();
    private final String[] descricaoColunas = new String[]{"", "Código", "Número", "Status", "Tarifa", "Observação"};
    /**
     * Index 0 is empty because column 0 is never resolved by reflection; entries 1 to 5 must match
     * declared Mesa field names exactly or the lookup fails.
     */
    private final String[] colunas = new String[]{"", "codigo", "numero", "status", "tarifa", "observacao"};
    private final Map<String, String> colunaParaDescricao = new HashMap<>();

    Class types[] = new Class[]{StatusCellRenderer.class, Integer.class, String.class, String.class,
                                BigDecimal.class, String.class};
    
    public MesaTableModel() {
        for (int i = 0; i < colunas.length; i++) {
            colunaParaDescricao.put(colunas[i], descricaoColunas[i]);
        }        
    }
    
    @Override
    public Class<?> getColumnClass(int i) {
        return types[i];
    }
    
    @Override
    public String getColumnName(int i) {
        return descricaoColunas[i];
    }
    
    @Override
    public int getRowCount() {
        return mesas.size();
    }
    
    @Override
    public int getColumnCount() {
        return colunas.length;
    }
    
    @Override
    public Object getValueAt(int i, int j) {
        Mesa mesa = mesas.get(i);
        if (j == 0) {
            StatusCellRenderer statusCell = new StatusCellRenderer();
            // Color.decode accepts decimal, octal or 0x/# hex strings and throws
            // NumberFormatException for anything else, so getCor must hold such a string.
            statusCell.setColor(Color.decode(mesa.getStatus().getCor()));
            return statusCell;
        }
        
        if (j == 3) {
            return mesa.getStatus().getNome();
        }
        
        return processRetornColumn(j, mesa);
    }
    
    private Object processRetornColumn(int j, Mesa mesa) throws 
                                                          IllegalArgumentException, 
                                                          SecurityException {
        try {
            // On a NoSuchFieldException or IllegalAccessException the stack trace is printed and
            // the cell gets null instead of an exception reaching the table.
            Field mesaField = Mesa.class.getDeclaredField(colunas[j]); 

            mesaField.setAccessible(true);

            if (mesaField.getType().isEnum()) {
                return Biblioteca.verifica(mesaField.get(mesa)).orElse("");
            }
            
            // Class.toString gives a string such as "class java.math.BigDecimal", which is why the
            // checks below use contains rather than equality.
            String type = mesaField.getType().toString();
            
            if (type.contains("java.math.BigDecimal")) {
                return BibliotecaBigDecimal.bigDecimalToStringOrZero((BigDecimal) mesaField.get(mesa));
            }
            
            if (type.contains("java.time.LocalDateTime")) {
                return Biblioteca.verifica(BibliotecaDatas.format((LocalDateTime) mesaField.get(mesa), "dd/MM/yyyy")).orElse("");
            }
            
            return Biblioteca.verifica(mesaField.get(mesa)).orElse("");
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Matches field names in colunas, not the headers; returns -1 when none matches, and "" gives
     * 0.
     */
    public int getColumnIndex(String columnName) {
        OptionalInt indexOptional = IntStream.range(0, this.colunas.length)
            .filter(i -> this.colunas[i].equals(columnName))
            .findFirst();        
        return indexOptional.orElse(-1);
    }
    
    public void addRow(Mesa mesa) {
        mesas.add(mesa);
        fireTableDataChanged();
    }
    
    public void addList(List<Mesa> mesaList) {
        // Keeps the caller's list itself, not a copy, so later changes to that list show here
        // after the next fire.
        mesas = mesaList;
        fireTableDataChanged();
    }
    
    public List<Mesa> getList() {
        return this.mesas;
    }
    
    public Map<String, String> getColunaParaDescricao() {
        return colunaParaDescricao;
    }
    
}
