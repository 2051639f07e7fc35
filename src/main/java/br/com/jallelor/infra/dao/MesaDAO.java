/*
 * Reads and writes rows of the MESA table through JDBC as Mesa objects, using a new connection for
 * each call. Each method gets a connection from ConexaoBancoCaixa, keeps it and its
 * PreparedStatement in the instance fields, runs one statement and closes both in its finally
 * block. Failures are caught, not thrown: the method shows an error window from ErrorController
 * and then returns false, null, the rows read so far, or 0. The STATUS column holds the status
 * code as text, written from getCodigo and turned back into an object through
 * StatusDisponibilidadeMesaDAO.get, so both sides must use the same code.
 */
package br.com.jallelor.infra.dao;

import br.com.jallelor.infra.beans.Mesa;
import br.com.nfce.classes.beans.enums.Mensagem;
import br.com.nfce.classes.biblioteca.BibliotecaDAO;
import br.com.nfce.classes.configuracao.ConexaoBancoCaixa;
import br.com.nfce.classes.error.ErrorController;
import br.com.nfce.classes.interfaces.DAO;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MesaDAO implements DAO<Mesa> {

    /**
     * Both fields are replaced at the start of every call and closed in its finally block, so they
     * hold nothing useful from one call to the next.
     */
    private Connection conexao;
    private PreparedStatement statment;
    static Logger logger = LogManager.getLogger(MesaDAO.class);

    @Override
    public boolean inserir(Mesa mesa) {
        try {
            this.conexao = ConexaoBancoCaixa.conexao();
            // The placeholder count requested here must equal the four values bound below, in the
            // column order of the INSERT.
            String sql = "INSERT INTO MESA (NUMERO, STATUS, TARIFA, OBSERVACAO) VALUES (" + BibliotecaDAO.createQuestionParams(4) + ");";

            this.statment = this.conexao.prepareStatement(sql);

            int index = 1;
            this.statment.setString(index++, mesa.getNumero());
            // A null status is stored as SQL NULL; otherwise the numeric code is turned into a
            // string, because this parameter is bound as text.
            this.statment.setString(index++, (mesa.getStatus() != null) ? String.valueOf(mesa.getStatus().getCodigo()) : null);
            this.statment.setBigDecimal(index++, mesa.getTarifa());
            this.statment.setString(index++, mesa.getObservacao());
            // The row count from executeUpdate is ignored, so success means only that no exception
            // was thrown.
            this.statment.executeUpdate();

            return true;
        } catch (ClassNotFoundException | SQLException ex) {
            ErrorController.getViewError(ex, Mensagem.ERRO_INSERIR.toString(),
                    Mensagem.ERRO_INSERIR_MESSAGE.toString() + ex.getMessage(), null).setVisible(true);
            return false;
        } finally {
            // This block runs after both the return true and the return false, so the connection
            // is closed on every path; a failure while closing shows a separate connection error
            // window.
            try {
                if (this.conexao != null) {
                    this.conexao.close();
                }
                if (this.statment != null) {
                    this.statment.close();
                }
            } catch (SQLException ex) {
                ErrorController.getViewError(ex, Mensagem.ERRO_CONEXAO.toString(),
                        Mensagem.ERRO_CONEXAO_MESSAGE.toString() + ex.getMessage(), null).setVisible(true);
            }
        }
    }

    @Override
    public boolean alterar(Mesa mesa) {
        try {
            this.conexao = ConexaoBancoCaixa.conexao();
            String sql = "UPDATE MESA SET NUMERO = ?, STATUS = ?, TARIFA = ?, OBSERVACAO = ? WHERE CODIGO = ?;";

            this.statment = this.conexao.prepareStatement(sql);

            int index = 1;
            this.statment.setString(index++, mesa.getNumero());
            this.statment.setString(index++, (mesa.getStatus() != null) ? String.valueOf(mesa.getStatus().getCodigo()) : null);
            this.statment.setBigDecimal(index++, mesa.getTarifa());
            this.statment.setString(index++, mesa.getObservacao());
            // The code is bound last because it fills the fifth placeholder, the one in the WHERE
            // clause.
            this.statment.setInt(index++, mesa.getCodigo());
            this.statment.executeUpdate();

            return true;
        } catch (ClassNotFoundException | SQLException ex) {
            ErrorController.getViewError(ex, Mensagem.ERRO_ALTERAR.toString(),
                    Mensagem.ERRO_ALTERAR_MESSAGE.toString() + ex.getMessage(), null).setVisible(true);
            return false;
        } finally {
            try {
                if (this.conexao != null) {
                    this.conexao.close();
                }
                if (this.statment != null) {
                    this.statment.close();
                }
            } catch (SQLException ex) {
                ErrorController.getViewError(ex, Mensagem.ERRO_CONEXAO.toString(),
                        Mensagem.ERRO_CONEXAO_MESSAGE.toString() + ex.getMessage(), null).setVisible(true);
            }
        }
    }

    /**
     * Deletes the row with the given code, bound as a string, and returns true even when no row
     * matched.
     */
    public boolean excluir(String codigo) {
        try {
            this.conexao = ConexaoBancoCaixa.conexao();
            String sql = "DELETE FROM MESA WHERE codigo = ?;";

            this.statment = this.conexao.prepareStatement(sql);
            this.statment.setString(1, codigo);
            this.statment.executeUpdate();

            return true;
        } catch (ClassNotFoundException | SQLException ex) {
            ErrorController.getViewError(ex, Mensagem.ERRO_EXCLUIR.toString(),
                    Mensagem.ERRO_EXCLUIR_MESSAGE.toString() + ex.getMessage(), null).setVisible(true);
            return false;
        } finally {
            try {
                if (this.conexao != null) {
                    this.conexao.close();
                }
                if (this.statment != null) {
                    this.statment.close();
                }
            } catch (SQLException ex) {
                ErrorController.getViewError(ex, Mensagem.ERRO_CONEXAO.toString(),
                        Mensagem.ERRO_CONEXAO_MESSAGE.toString() + ex.getMessage(), null).setVisible(true);
            }
        }
    }

    @Override
    public Mesa get(String CODIGO) {
        try {
            Mesa mesa = new Mesa();
            this.conexao = ConexaoBancoCaixa.conexao();
            String sql = "SELECT * FROM MESA WHERE CODIGO = ?";

            this.statment = this.conexao.prepareStatement(sql);
            this.statment.setString(1, CODIGO);

            // The STATUS text of the row is turned into a status object by this DAO's get method.
            StatusDisponibilidadeMesaDAO statusDAO = new StatusDisponibilidadeMesaDAO();

            ResultSet rs = this.statment.executeQuery();
            // Returning here still runs the finally block, which closes the connection; the Mesa
            // built above is dropped.
            if (!rs.next()) {
                return null;
            }
            mesa.setCodigo(rs.getInt("CODIGO"));
            mesa.setNumero(rs.getString("NUMERO"));
            mesa.setStatus(statusDAO.get(rs.getString("STATUS")));
            mesa.setTarifa(rs.getBigDecimal("TARIFA"));
            mesa.setObservacao(rs.getString("OBSERVACAO"));
            return mesa;
        } catch (ClassNotFoundException | SQLException ex) {
            ErrorController.getViewError(ex, Mensagem.ERRO_OBTER.toString(),
                    Mensagem.ERRO_OBTER_MESSAGE.toString() + ex.getMessage(), null).setVisible(true);
            return null;
        } finally {
            try {
                if (this.conexao != null) {
                    this.conexao.close();
                }
                if (this.statment != null) {
                    this.statment.close();
                }
            } catch (SQLException ex) {
                ErrorController.getViewError(ex, Mensagem.ERRO_CONEXAO.toString(),
                        Mensagem.ERRO_CONEXAO_MESSAGE.toString() + ex.getMessage(), null).setVisible(true);
            }
        }
    }

    /**
     * Returns every row in whatever order the database yields them, since the query has no ORDER
     * BY.
     */
    public List<Mesa> listar() {
        List<Mesa> lista = new ArrayList<>();
        try {
            this.conexao = ConexaoBancoCaixa.conexao();
            String sql = "SELECT * FROM MESA";

            this.statment = this.conexao.prepareStatement(sql);

            StatusDisponibilidadeMesaDAO statusDAO = new StatusDisponibilidadeMesaDAO();

            ResultSet rs = this.statment.executeQuery();
            while (rs.next()) {
                Mesa mesa = new Mesa();
                mesa.setCodigo(rs.getInt("CODIGO"));
                mesa.setNumero(rs.getString("NUMERO"));
                mesa.setStatus(statusDAO.get(rs.getString("STATUS")));
                mesa.setTarifa(rs.getBigDecimal("TARIFA"));
                mesa.setObservacao(rs.getString("OBSERVACAO"));

                lista.add(mesa);
            }
        } catch (ClassNotFoundException | SQLException ex) {
            ErrorController.getViewError(ex, Mensagem.ERRO_LISTAR.toString(),
                    Mensagem.ERRO_LISTAR_MESSAGE.toString() + ex.getMessage(), null).setVisible(true);
        } finally {
            try {
                if (this.conexao != null) {
                    this.conexao.close();
                }
                if (this.statment != null) {
                    this.statment.close();
                }
            } catch (SQLException ex) {
                ErrorController.getViewError(ex, Mensagem.ERRO_CONEXAO.toString(),
                        Mensagem.ERRO_CONEXAO_MESSAGE.toString() + ex.getMessage(), null).setVisible(true);
            }
        }
        // The list is created before the try block and returned after the finally block, so the
        // caller never gets null, only an empty or partial list on error.
        return lista;
    }

    /**
     * Wraps the given text in % wildcards so it may appear anywhere in the code; for "1" the
     * pattern sent is "%1%", and an empty string gives "%%".
     */
    public List<Mesa> listarFiltro(String CODIGO) {
        List<Mesa> lista = new ArrayList<>();
        try {
            this.conexao = ConexaoBancoCaixa.conexao();
            String sql = "SELECT * FROM MESA WHERE CODIGO LIKE ?";

            this.statment = this.conexao.prepareStatement(sql);
            int index = 1;
            this.statment.setString(index++, "%" + CODIGO + "%");

            StatusDisponibilidadeMesaDAO statusDAO = new StatusDisponibilidadeMesaDAO();

            ResultSet rs = this.statment.executeQuery();
            while (rs.next()) {
                Mesa mesa = new Mesa();
                mesa.setCodigo(rs.getInt("CODIGO"));
                mesa.setNumero(rs.getString("NUMERO"));
                mesa.setStatus(statusDAO.get(rs.getString("STATUS")));
                mesa.setTarifa(rs.getBigDecimal("TARIFA"));
                mesa.setObservacao(rs.getString("OBSERVACAO"));

                lista.add(mesa);
            }
        } catch (ClassNotFoundException | SQLException ex) {
            ErrorController.getViewError(ex, Mensagem.ERRO_LISTAR.toString(),
                    Mensagem.ERRO_LISTAR_MESSAGE.toString() + ex.getMessage(), null).setVisible(true);
        } finally {
            try {
                if (this.conexao != null) {
                    this.conexao.close();
                }
                if (this.statment != null) {
                    this.statment.close();
                }
            } catch (SQLException ex) {
                ErrorController.getViewError(ex, Mensagem.ERRO_CONEXAO.toString(),
                        Mensagem.ERRO_CONEXAO_MESSAGE.toString() + ex.getMessage(), null).setVisible(true);
            }
        }
        return lista;
    }

    /**
     * Copies the row with the given code into a new row with the same number, status, tariff and
     * note, using a single INSERT ... SELECT. If no row matches, nothing is inserted and true is
     * still returned; otherwise two rows share the same number afterwards.
     */
    public boolean duplicar(String codigo) {
        try {
            this.conexao = ConexaoBancoCaixa.conexao();
            String sql = "INSERT INTO MESA (NUMERO, STATUS, TARIFA, OBSERVACAO) SELECT NUMERO, STATUS, TARIFA, OBSERVACAO FROM MESA WHERE CODIGO = ?;";

            this.statment = this.conexao.prepareStatement(sql);
            this.statment.setString(1, codigo);
            this.statment.executeUpdate();

            return true;
        } catch (ClassNotFoundException | SQLException ex) {
            ErrorController.getViewError(ex, Mensagem.ERRO_INSERIR.toString(),
                    Mensagem.ERRO_INSERIR_MESSAGE.toString() + ex.getMessage(), null).setVisible(true);
            return false;
        } finally {
            try {
                if (this.conexao != null) {
                    this.conexao.close();
                }
                if (this.statment != null) {
                    this.statment.close();
                }
            } catch (SQLException ex) {
                ErrorController.getViewError(ex, Mensagem.ERRO_CONEXAO.toString(),
                        Mensagem.ERRO_CONEXAO_MESSAGE.toString() + ex.getMessage(), null).setVisible(true);
            }
        }
    }

    /**
     * Returns the highest CODIGO in MESA, or 0 when the query fails or the table is empty, because
     * SQL NULL from MAX on no rows is read by getInt as 0.
     */
    public int getUltimoCodigo() {
        int codigo = 0;
        try {
            this.conexao = ConexaoBancoCaixa.conexao();
            String sql = "SELECT MAX(CODIGO) FROM MESA;";

            this.statment = this.conexao.prepareStatement(sql);
            ResultSet rs = this.statment.executeQuery();
            // An aggregate without GROUP BY always yields one row, so this branch runs whenever
            // the query succeeds; the value is read by the column label "max".
            if (rs.next()) {
                codigo = rs.getInt("max");
            }
        } catch (ClassNotFoundException | SQLException ex) {
            ErrorController.getViewError(ex, Mensagem.ERRO_OBTER.toString(),
                    Mensagem.ERRO_OBTER_MESSAGE.toString(), null).setVisible(true);
        } finally {
            try {
                if (this.conexao != null) {
                    this.conexao.close();
                }
                if (this.statment != null) {
                    this.statment.close();
                }
            } catch (SQLException ex) {
                ErrorController.getViewError(ex, Mensagem.ERRO_CONEXAO.toString(),
                        Mensagem.ERRO_CONEXAO_MESSAGE.toString(), null).setVisible(true);
            }
        }
        return codigo;
    }

    /**
     * Inserts one row for each number from inicio to fim inclusive, named prefixo + number +
     * sufixo, with status code 1, tariff zero and no note. All rows go in one batch inside one
     * transaction, so either all are committed or the rollback undoes them. With prefixo "M",
     * inicio 1, fim 3 and sufixo "", the rows are M1, M2 and M3; when inicio is greater than fim
     * the batch is empty and nothing is inserted.
     */
    public void gerarMesas(String prefixo, int inicio, int fim, String sufixo) {
        String sql = "INSERT INTO MESA (NUMERO, STATUS, TARIFA, OBSERVACAO) VALUES (" + BibliotecaDAO.createQuestionParams(4) + ");";

        try {
            this.conexao = ConexaoBancoCaixa.conexao();
            // With autocommit off, the rows are only kept when commit() below runs; the finally
            // block turns autocommit back on before the connection is closed.
            this.conexao.setAutoCommit(false); // Iniciar transação manualmente
            this.statment = this.conexao.prepareStatement(sql);

            int index = 1;
            for (int i = inicio; i <= fim; i++) {
                String numeroMesa = prefixo + i + sufixo;

                // Parameter values stay on the statement between addBatch calls, so all four are
                // set again for every row.
                this.statment.setString(index++, numeroMesa); // NUMERO
                this.statment.setInt(index++, 1); // STATUS (1)
                this.statment.setBigDecimal(index++, BigDecimal.ZERO); // TARIFA
                this.statment.setString(index++, null); // OBSERVACAO

                this.statment.addBatch(); // Adiciona à fila de execução
                index = 1; // Resetar índice para o próximo registro
            }
            this.statment.executeBatch(); // Executar as inserções em lote
            this.conexao.commit(); // Confirmar transação
            System.out.println("Mesas geradas e inseridas com sucesso!");

        } catch (SQLException | ClassNotFoundException e) {
            System.err.println("Erro ao gerar mesas: " + e.getMessage());
            // Rollback undoes any rows a batch or commit left pending before the failure, and only
            // then is the error window shown.
            try {
                if (this.conexao != null) {
                    this.conexao.rollback(); // Desfazer operações em caso de erro
                    System.out.println("Rollback executado com sucesso.");
                }
            } catch (SQLException rollbackEx) {
                System.err.println("Erro ao executar rollback: " + rollbackEx.getMessage());
            }
            ErrorController.getViewError(e, Mensagem.ERRO_INSERIR.toString(),
                    Mensagem.ERRO_INSERIR_MESSAGE.toString() + e.getMessage(), null).setVisible(true);
        } finally {
            // Here the statement is closed before the connection, and autocommit is restored so
            // the connection is closed in its default mode.
            try {
                if (this.statment != null) {
                    this.statment.close(); // Fechar o PreparedStatement
                }
                if (this.conexao != null) {
                    this.conexao.setAutoCommit(true); // Restaurar autocommit
                }
                if (this.conexao != null) {
                    this.conexao.close(); // Fechar a conexão
                }
            } catch (SQLException ex) {
                ErrorController.getViewError(ex, Mensagem.ERRO_CONEXAO.toString(),
                        Mensagem.ERRO_CONEXAO_MESSAGE.toString() + ex.getMessage(), null).setVisible(true);
            }
        }
    }
}
