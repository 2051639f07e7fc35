package br.com.jallelor.infra.beans;

import java.math.BigDecimal;

import lombok.Data;

/**
 * Mesa do restaurante (tabela MESA). MesaTableModel lê os campos por reflexão, pelo nome.
 */
@Data
public class Mesa {

    private int codigo;
    private String numero;
    private StatusDisponibilidadeMesa status;
    private BigDecimal tarifa;
    private String observacao;

    /**
     * O ComboBox exibe o número da mesa.
     */
    @Override
    public String toString() {
        return this.numero;
    }
}
