/*
 * Stub: a plain stand-in for the main window of the point-of-sale program (br.com.nfce), which is
 * not available and hosts GerenciamentoMesas.
 */
package br.com.nfce.view.gui;

import javax.swing.JFrame;

public class PDV extends JFrame {
}
