package br.com.jallelor;

import br.com.jallelor.view.components.TelaProdutosRestaurante;

import javax.swing.SwingUtilities;

public class Main {

    /**
     * Método main para iniciar a aplicação principal.
     *
     * @param args os argumentos da linha de comando (não utilizados neste caso)
     */
    public static void main(String[] args) {
        // The screen is built on the Swing event dispatch thread, which Swing components require.
        SwingUtilities.invokeLater(() -> {
            new TelaProdutosRestaurante();
        });
    }
}
