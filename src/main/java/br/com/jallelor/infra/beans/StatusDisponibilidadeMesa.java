package br.com.jallelor.infra.beans;

import lombok.Data;

/**
 * Status que uma mesa pode ter (tabela STATUS_DISPONIBILIDADE_MESA).
 */
@Data
public class StatusDisponibilidadeMesa {

    private int codigo;
    private String nome;
    private String descricao;
    /**
     * Cor lida por {@code Color.decode}, como "#00C000".
     */
    private String cor;

    /**
     * O ComboBox exibe o nome do status.
     */
    @Override
    public String toString() {
        return this.nome;
    }
}
