/*
 * Integration tests of StatusDisponibilidadeMesaDAO on the same database. MesaDAOTest's cleanup
 * runs before each test, so each starts from status 1 alone, which the tests expect to be "Livre"
 * with color "#00C000". Windows are disposed after each test, since failed calls are expected to
 * open error dialogs that are then looked up by title.
 */
package br.com.jallelor.infra.dao;

import static br.com.jallelor.MesasDeTeste.status;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.jallelor.TesteSwing;
import br.com.jallelor.infra.beans.StatusDisponibilidadeMesa;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StatusDisponibilidadeMesaDAOTest {

    private final StatusDisponibilidadeMesaDAO dao = new StatusDisponibilidadeMesaDAO();

    @BeforeEach
    void limpar() throws Exception {
        MesaDAOTest.limparTabelas();
    }

    @AfterEach
    void fecharJanelasDeErro() throws Exception {
        TesteSwing.fecharJanelas();
    }

    private List<String> nomes() {
        return dao.listar().stream().map(StatusDisponibilidadeMesa::getNome).sorted().collect(Collectors.toList());
    }

    @Test
    void cadastroDeStatus() {
        assertTrue(dao.inserir(status("Ocupada", "#C00000")));
        assertTrue(dao.inserir(status("Reservada", "#0000C0")));
        assertEquals(List.of("Livre", "Ocupada", "Reservada"), nomes());

        // The last code is expected to be Reservada's, the most recent insert.
        String codigo = String.valueOf(dao.getUltimoCodigo());
        StatusDisponibilidadeMesa reservada = dao.get(codigo);
        assertEquals("#0000C0", reservada.getCor());
        // Filtering by the full code is expected to return exactly this status.
        assertEquals(List.of(reservada), dao.listarFiltro(codigo));

        reservada.setNome("Fechada");
        reservada.setCor("#808080");
        assertTrue(dao.alterar(reservada));
        assertEquals(reservada, dao.get(codigo));

        // The copy keeps the name, so "Fechada" is listed twice.
        assertTrue(dao.duplicar(codigo));
        assertEquals(List.of("Fechada", "Fechada", "Livre", "Ocupada"), nomes());
        assertTrue(dao.getUltimoCodigo() > reservada.getCodigo());

        // Deleting the original leaves Fechada, Livre and Ocupada, three rows.
        assertTrue(dao.excluir(codigo));
        assertNull(dao.get(codigo));
        assertEquals(3, dao.listar().size());
    }

    @Test
    void comandoQueFalhaMostraAJanelaDeErroERetornaFalse() {
        StatusDisponibilidadeMesa livre = dao.get("1");
        // A color over 20 characters makes the UPDATE fail.
        livre.setCor("uma cor com mais de vinte caracteres");

        assertFalse(dao.alterar(livre));
        assertTrue(MesaDAOTest.janelaDeErroAberta("Erro ao alterar"));
        // The failed update must leave the stored color unchanged.
        assertEquals("#00C000", dao.get("1").getCor());
    }

    @Test
    void semBancoMostraAJanelaDeErroERetornaNull() {
        // A failed connection must give null, not an exception.
        MesaDAOTest.semBanco(() -> assertNull(dao.get("1")));
        assertTrue(MesaDAOTest.janelaDeErroAberta("Erro ao obter"));
    }
}
