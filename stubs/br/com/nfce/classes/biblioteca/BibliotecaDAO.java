/*
 * Stub: stands in for BibliotecaDAO of the point-of-sale program (br.com.nfce), which is not
 * available.
 */
package br.com.nfce.classes.biblioteca;

import java.util.Collections;

public class BibliotecaDAO {

    /**
     * Placeholders of a VALUES list: "?, ?, ?, ?" for 4.
     */
    public static String createQuestionParams(int quantidade) {
        return String.join(", ", Collections.nCopies(quantidade, "?"));
    }
}
