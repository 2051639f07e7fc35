/*
 * Stub: stands in for the DAO interface of the point-of-sale program (br.com.nfce), which is not
 * available. Only the methods that this project's DAOs implement.
 */
package br.com.nfce.classes.interfaces;

public interface DAO<T> {

    boolean inserir(T objeto);

    boolean alterar(T objeto);

    T get(String codigo);
}
