/*
 * Stub: stands in for the error window of the point-of-sale program (br.com.nfce), which is not
 * available.
 */
package br.com.nfce.classes.error;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ErrorController {

    /**
     * A window, not modal, with the title and the message; the caller shows it.
     */
    public static JDialog getViewError(Exception ex, String titulo, String mensagem, Window parent) {
        JDialog dialog = new JDialog(parent, titulo);
        JTextArea texto = new JTextArea(mensagem);
        texto.setEditable(false);
        texto.setLineWrap(true);
        texto.setWrapStyleWord(true);
        dialog.add(new JScrollPane(texto));
        dialog.setSize(420, 160);
        dialog.setLocationRelativeTo(parent);
        return dialog;
    }
}
