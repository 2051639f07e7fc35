/*
 * Builds Mesa and StatusDisponibilidadeMesa beans in memory through their setters, with no
 * database, for the tests to use.
 */
package br.com.jallelor;

import br.com.jallelor.infra.beans.Mesa;
import br.com.jallelor.infra.beans.StatusDisponibilidadeMesa;

import java.math.BigDecimal;

/**
 * Mesas e status montados em memória para os testes.
 */
public class MesasDeTeste {

    /**
     * The code is left at 0 and the description is derived from the name, e.g. "Ocupada" gives
     * "Mesa ocupada"; a null name throws at toLowerCase.
     */
    public static StatusDisponibilidadeMesa status(String nome, String cor) {
        StatusDisponibilidadeMesa status = new StatusDisponibilidadeMesa();
        status.setNome(nome);
        status.setDescricao("Mesa " + nome.toLowerCase());
        status.setCor(cor);
        return status;
    }

    public static Mesa mesa(int codigo, String numero, StatusDisponibilidadeMesa status, BigDecimal tarifa, String observacao) {
        Mesa mesa = new Mesa();
        mesa.setCodigo(codigo);
        mesa.setNumero(numero);
        mesa.setStatus(status);
        mesa.setTarifa(tarifa);
        mesa.setObservacao(observacao);
        return mesa;
    }
}
