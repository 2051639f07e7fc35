/*
 * Stub: stands in for Biblioteca of the point-of-sale program (br.com.nfce), which is not
 * available.
 */
package br.com.nfce.classes.biblioteca;

import java.util.Optional;

public class Biblioteca {

    /**
     * The value, or an empty Optional for null.
     */
    public static Optional<Object> verifica(Object valor) {
        return Optional.ofNullable(valor);
    }
}
