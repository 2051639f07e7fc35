/*
 * Stub: stands in for BibliotecaDatas of the point-of-sale program (br.com.nfce), which is not
 * available.
 */
package br.com.nfce.classes.biblioteca;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class BibliotecaDatas {

    /**
     * The date in the given pattern, or null for a null date.
     */
    public static String format(LocalDateTime data, String padrao) {
        return data == null ? null : data.format(DateTimeFormatter.ofPattern(padrao));
    }
}
