/*
 * Stub: stands in for BibliotecaBigDecimal of the point-of-sale program (br.com.nfce), which is
 * not available.
 */
package br.com.nfce.classes.biblioteca;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class BibliotecaBigDecimal {

    /**
     * The amount as Brazilian money text with two decimals, such as "1.234,50".
     */
    public static String bigDecimalToString(BigDecimal valor) {
        return new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(new Locale("pt", "BR"))).format(valor);
    }

    /**
     * Like bigDecimalToString, with "0,00" for null.
     */
    public static String bigDecimalToStringOrZero(BigDecimal valor) {
        return bigDecimalToString(valor == null ? BigDecimal.ZERO : valor);
    }
}
