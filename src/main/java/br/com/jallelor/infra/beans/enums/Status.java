package br.com.jallelor.infra.beans.enums;

/**
 * Enum que representa os possíveis status.
 */
public enum Status {
    /**
     * Declaration order fixes each constant's ordinal() and the order returned by values().
     */
    ABERTO,
    CANCELADO,
    FECHADO,
    PENDENTE
}
