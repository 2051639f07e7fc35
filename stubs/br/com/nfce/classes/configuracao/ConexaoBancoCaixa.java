/*
 * Stub: stands in for the database connection of the point-of-sale program (br.com.nfce), which
 * is not available. The system properties banco.url, banco.usuario and banco.senha set the
 * connection; the defaults name the PostgreSQL database that the README prepares on this machine.
 */
package br.com.nfce.classes.configuracao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class ConexaoBancoCaixa {

    /**
     * A new connection on each call.
     */
    public static Connection conexao() throws ClassNotFoundException, SQLException {
        Class.forName("org.postgresql.Driver");
        return DriverManager.getConnection(
                System.getProperty("banco.url", "jdbc:postgresql://localhost:5432/jallelor"),
                System.getProperty("banco.usuario", "jallelor"),
                System.getProperty("banco.senha", "jallelor"));
    }
}
