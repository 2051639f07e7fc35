/*
 * Reads and writes rows of the STATUS_DISPONIBILIDADE_MESA table (CODIGO, NOME, DESCRICAO, COR)
 * through JDBC: insert, update, delete, lookup by code, full and filtered listing, copying a row,
 * and reading the highest code. Every method opens its own connection from ConexaoBancoCaixa,
 * prepares one statement, binds parameters by position and closes connection and statement in a
 * finally block. The connection and statement live in instance fields, so each call replaces what
 * the previous call left there. Failures are not thrown to the caller; they open an
 * ErrorController error view, and the method then returns false, null, a list of the rows read so
 * far, or 0.
 */
package br.com.jallelor.infra.dao;

import br.com.jallelor.infra.beans.StatusDisponibilidadeMesa;
import br.com.nfce.classes.beans.enums.Mensagem;
import br.com.nfce.classes.biblioteca.BibliotecaDAO;
import br.com.nfce.classes.configuracao.ConexaoBancoCaixa;
import br.com.nfce.classes.error.ErrorController;
import br.com.nfce.classes.interfaces.DAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class StatusDisponibilidadeMesaDAO implements DAO<StatusDisponibilidadeMesa> {

    /**
     * Connection of the most recent call; assigned at the start of each method and closed in that
     * method's finally block.
     */
    private Connection conexao;
    /**
     * Statement of the most recent call, with the same lifetime as the connection field.
     */
    private PreparedStatement statment;
    static Logger logger = LogManager.getLogger(StatusDisponibilidadeMesaDAO.class);

    @Override
    public boolean inserir(StatusDisponibilidadeMesa statusdisponibilidademesa) {
        try {

            conexao = ConexaoBancoCaixa.conexao();
            // The placeholder list is built by BibliotecaDAO for three parameters to match the
            // three setString calls below; adding or removing a column means changing both the
            // count and the bindings.
            String sql = "INSERT INTO STATUS_DISPONIBILIDADE_MESA (NOME, DESCRICAO, COR) VALUES ("
                    + BibliotecaDAO.createQuestionParams(3)
                    + ");";

            statment = conexao.prepareStatement(sql);

            // JDBC parameter indexes start at 1, and the post-increment binds each value to the
            // next placeholder in column order: NOME, DESCRICAO, COR.
            int index = 1;

            statment.setString(index++, statusdisponibilidademesa.getNome());
            statment.setString(index++, statusdisponibilidademesa.getDescricao());
            statment.setString(index++, statusdisponibilidademesa.getCor());
            statment.executeUpdate();
            return true;

        } catch (ClassNotFoundException | SQLException ex) {

            // The shown message is the fixed insert-error text followed by the driver's own
            // message, so the user sees the database reason.
            ErrorController.getViewError(ex, Mensagem.ERRO_INSERIR.toString(), Mensagem.ERRO_INSERIR_MESSAGE.toString() + ex.getMessage(), null).setVisible(true);

            return false;

        } finally {

            // Runs after the return in both the success and the failure path; a failure while
            // closing is reported with the connection messages instead of being thrown.
            try {
                if (conexao != null) {
                    conexao.close();
                }
                if (statment != null) {
                    statment.close();
                }

            } catch (SQLException ex) {

                ErrorController.getViewError(ex, Mensagem.ERRO_CONEXAO.toString(), Mensagem.ERRO_CONEXAO_MESSAGE.toString() + ex.getMessage(), null).setVisible(true);

            }
        }
    }

    @Override
    public boolean alterar(StatusDisponibilidadeMesa statusdisponibilidademesa) {
        try {

            conexao = ConexaoBancoCaixa.conexao();

            String sql = "UPDATE STATUS_DISPONIBILIDADE_MESA SET NOME = ?, "
                    + "DESCRICAO = ?, "
                    + "COR = ? WHERE "
                    + "CODIGO = ?;";

            statment = conexao.prepareStatement(sql);

            int index = 1;

            statment.setString(index++, statusdisponibilidademesa.getNome());
            statment.setString(index++, statusdisponibilidademesa.getDescricao());
            statment.setString(index++, statusdisponibilidademesa.getCor());
            // CODIGO is the fourth placeholder, the one in the WHERE clause, so it is bound last
            // and as an int, unlike the three text columns.
            statment.setInt(index++, statusdisponibilidademesa.getCodigo());

            statment.executeUpdate();

            return true;

        } catch (ClassNotFoundException | SQLException ex) {

            ErrorController.getViewError(ex, Mensagem.ERRO_ALTERAR.toString(), Mensagem.ERRO_ALTERAR_MESSAGE.toString() + ex.getMessage(), null).setVisible(true);

            return false;

        } finally {

            try {

                if (conexao != null) {
                    conexao.close();
                }
                if (statment != null) {
                    statment.close();
                }

            } catch (SQLException ex) {

                ErrorController.getViewError(ex, Mensagem.ERRO_CONEXAO.toString(), Mensagem.ERRO_CONEXAO_MESSAGE.toString() + ex.getMessage(), null).setVisible(true);

            }
        }
    }

    /**
     * The code arrives as a String and is bound with setString. The result is true whenever the
     * statement runs without an exception, including when no row had that code.
     */
    public boolean excluir(String codigo) {

        try {

            conexao = ConexaoBancoCaixa.conexao();

            String sql = "DELETE FROM STATUS_DISPONIBILIDADE_MESA WHERE codigo = ?;";

            statment = conexao.prepareStatement(sql);

            statment.setString(1, codigo);
            statment.executeUpdate();
            return true;

        } catch (ClassNotFoundException | SQLException ex) {

            ErrorController.getViewError(ex, Mensagem.ERRO_EXCLUIR.toString(), Mensagem.ERRO_EXCLUIR_MESSAGE.toString() + ex.getMessage(), null).setVisible(true);

            return false;

        } finally {
            try {
                if (conexao != null) {
                    conexao.close();
                }
                if (statment != null) {
                    statment.close();
                }
            } catch (SQLException ex) {
                ErrorController.getViewError(ex, Mensagem.ERRO_CONEXAO.toString(), Mensagem.ERRO_CONEXAO_MESSAGE.toString() + ex.getMessage(), null).setVisible(true);
            }
        }

    }

    @Override
    public StatusDisponibilidadeMesa get(String CODIGO) {
        try {

            StatusDisponibilidadeMesa statusdisponibilidademesa = new StatusDisponibilidadeMesa();
            conexao = ConexaoBancoCaixa.conexao();
            String sql = "SELECT * FROM STATUS_DISPONIBILIDADE_MESA WHERE CODIGO = ?";
            statment = conexao.prepareStatement(sql);
            statment.setString(1, CODIGO);
            ResultSet rs = statment.executeQuery();
            // An if, not a loop: only the first row returned is read.
            if (rs.next()) {
                statusdisponibilidademesa.setCodigo(rs.getInt("CODIGO"));
                statusdisponibilidademesa.setNome(rs.getString("NOME"));
                statusdisponibilidademesa.setDescricao(rs.getString("DESCRICAO"));
                statusdisponibilidademesa.setCor(rs.getString("COR"));
                return statusdisponibilidademesa;
            } else {
                return null;
            }
        } catch (ClassNotFoundException | SQLException ex) {

            ErrorController.getViewError(ex, Mensagem.ERRO_OBTER.toString(), Mensagem.ERRO_OBTER_MESSAGE.toString() + ex.getMessage(), null).setVisible(true);
            return null;

        } finally {

            try {

                if (conexao != null) {
                    conexao.close();
                }
                if (statment != null) {
                    statment.close();
                }

            } catch (SQLException ex) {

                ErrorController.getViewError(ex, Mensagem.ERRO_CONEXAO.toString(), Mensagem.ERRO_CONEXAO_MESSAGE.toString() + ex.getMessage(), null).setVisible(true);

            }
        }
    }

    /**
     * The list is created before the try, so the caller never receives null. After a failure it
     * holds whatever rows were added before the exception, possibly none.
     */
    public List<StatusDisponibilidadeMesa> listar() {

        List<StatusDisponibilidadeMesa> lista = new ArrayList<>();

        try {

            conexao = ConexaoBancoCaixa.conexao();
            String sql = "SELECT * FROM STATUS_DISPONIBILIDADE_MESA";
            statment = conexao.prepareStatement(sql);
            ResultSet rs = statment.executeQuery();

            while (rs.next()) {

                // A fresh bean is created per row so the list entries do not share state.
                StatusDisponibilidadeMesa statusdisponibilidademesa = new StatusDisponibilidadeMesa();

                statusdisponibilidademesa.setCodigo(rs.getInt("CODIGO"));
                statusdisponibilidademesa.setNome(rs.getString("NOME"));
                statusdisponibilidademesa.setDescricao(rs.getString("DESCRICAO"));
                statusdisponibilidademesa.setCor(rs.getString("COR"));

                lista.add(statusdisponibilidademesa);
            }
        } catch (ClassNotFoundException | SQLException ex) {

            ErrorController.getViewError(ex, Mensagem.ERRO_LISTAR.toString(), Mensagem.ERRO_LISTAR_MESSAGE.toString() + ex.getMessage(), null).setVisible(true);

        } finally {

            try {

                if (conexao != null) {
                    conexao.close();
                }
                if (statment != null) {
                    statment.close();
                }

            } catch (SQLException ex) {

                ErrorController.getViewError(ex, Mensagem.ERRO_CONEXAO.toString(), Mensagem.ERRO_CONEXAO_MESSAGE.toString() + ex.getMessage(), null).setVisible(true);

            }
        }
        return lista;
    }

    /**
     * Unlike get, this matches codes by pattern and returns every matching row.
     */
    public List<StatusDisponibilidadeMesa> listarFiltro(String CODIGO) {

        List<StatusDisponibilidadeMesa> lista = new ArrayList<>();

        try {

            conexao = ConexaoBancoCaixa.conexao();
            String sql = "SELECT * FROM STATUS_DISPONIBILIDADE_MESA WHERE CODIGO LIKE ?";
            statment = conexao.prepareStatement(sql);

            int index = 1;
            // The argument is wrapped in percent signs so LIKE matches it anywhere in the code;
            // for example an argument of 2 becomes the pattern %2%.
            statment.setString(index++, "%" + CODIGO + "%");

            ResultSet rs = statment.executeQuery();

            while (rs.next()) {

                StatusDisponibilidadeMesa statusdisponibilidademesa = new StatusDisponibilidadeMesa();

                statusdisponibilidademesa.setCodigo(rs.getInt("CODIGO"));
                statusdisponibilidademesa.setNome(rs.getString("NOME"));
                statusdisponibilidademesa.setDescricao(rs.getString("DESCRICAO"));
                statusdisponibilidademesa.setCor(rs.getString("COR"));
                
                lista.add(statusdisponibilidademesa);

            }
        } catch (ClassNotFoundException | SQLException ex) {

            ErrorController.getViewError(ex, Mensagem.ERRO_LISTAR.toString(), Mensagem.ERRO_LISTAR_MESSAGE.toString() + ex.getMessage(), null).setVisible(true);

        } finally {

            try {

                if (conexao != null) {
                    conexao.close();
                }
                if (statment != null) {
                    statment.close();
                }

            } catch (SQLException ex) {

                ErrorController.getViewError(ex, Mensagem.ERRO_CONEXAO.toString(), Mensagem.ERRO_CONEXAO_MESSAGE.toString() + ex.getMessage(), null).setVisible(true);

            }
        }
        return lista;
    }

    /**
     * INSERT ... SELECT copies NOME, DESCRICAO and COR of the row with the given code into a new
     * row in one statement. Its CODIGO comes from the table definition, as in inserir.
     */
    public boolean duplicar(String codigo) {

        try {

            conexao = ConexaoBancoCaixa.conexao();

            String sql = "INSERT INTO STATUS_DISPONIBILIDADE_MESA (NOME, DESCRICAO, COR) SELECT NOME, DESCRICAO, COR FROM STATUS_DISPONIBILIDADE_MESA WHERE CODIGO = ?;";

            statment = conexao.prepareStatement(sql);
            statment.setString(1, codigo);
            // If no row has the given code, the SELECT yields nothing, no row is inserted and true
            // is still returned.
            statment.executeUpdate();
            return true;

        } catch (ClassNotFoundException | SQLException ex) {

            // Failures are reported with the insert messages because the statement is an insert.
            ErrorController.getViewError(ex, Mensagem.ERRO_INSERIR.toString(), Mensagem.ERRO_INSERIR_MESSAGE.toString() + ex.getMessage(), null).setVisible(true);

            return false;

        } finally {

            try {
                if (conexao != null) {
                    conexao.close();
                }
                if (statment != null) {
                    statment.close();
                }

            } catch (SQLException ex) {

                ErrorController.getViewError(ex, Mensagem.ERRO_CONEXAO.toString(), Mensagem.ERRO_CONEXAO_MESSAGE.toString() + ex.getMessage(), null).setVisible(true);

            }
        }
    }

    /**
     * Returns the largest CODIGO in the table, or 0 when none is read or the query fails.
     */
    public int getUltimoCodigo() {
        int codigo = 0;
        try {
            conexao = ConexaoBancoCaixa.conexao();
            String sql = "SELECT MAX(CODIGO) FROM STATUS_DISPONIBILIDADE_MESA;";
            statment = conexao.prepareStatement(sql);
            ResultSet rs = statment.executeQuery();

            if (rs.next()) {
                // The value is read by the column label max, which must match the label the
                // database gives the unaliased MAX(CODIGO) column. On an empty table MAX yields
                // SQL NULL and getInt turns that into 0.
                codigo = rs.getInt("max");
            }

        } catch (ClassNotFoundException | SQLException ex) {
            // Unlike the other methods, these messages do not append the exception text.
            ErrorController.getViewError(ex, Mensagem.ERRO_OBTER.toString(), Mensagem.ERRO_OBTER_MESSAGE.toString(), null).setVisible(true);
        } finally {
            try {

                if (conexao != null) {
                    conexao.close();
                }
                if (statment != null) {
                    statment.close();
                }

            } catch (SQLException ex) {

                ErrorController.getViewError(ex, Mensagem.ERRO_CONEXAO.toString(), Mensagem.ERRO_CONEXAO_MESSAGE.toString(), null).setVisible(true);

            }
        }
        return codigo;
    }

}
