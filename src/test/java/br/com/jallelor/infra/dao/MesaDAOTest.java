/*
 * Integration tests of MesaDAO against a live PostgreSQL. Before each test limparTabelas deletes
 * every mesa and every status except code 1; after each test every open window is disposed,
 * because failed DAO calls are expected to open error dialogs that the tests look up by title.
 * limparTabelas, semBanco and janelaDeErroAberta are package-level helpers that
 * StatusDisponibilidadeMesaDAOTest reuses.
 */
package br.com.jallelor.infra.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.jallelor.MesasDeTeste;
import br.com.jallelor.TesteSwing;
import br.com.jallelor.infra.beans.Mesa;
import br.com.nfce.classes.configuracao.ConexaoBancoCaixa;

import java.awt.Dialog;
import java.awt.Window;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Roda contra o PostgreSQL que o README prepara; cada teste parte só do status 1 e de nenhuma mesa.
 */
class MesaDAOTest {

    private final MesaDAO dao = new MesaDAO();

    @BeforeEach
    void limpar() throws Exception {
        limparTabelas();
    }

    @AfterEach
    void fecharJanelasDeErro() throws Exception {
        TesteSwing.fecharJanelas();
    }

    static void limparTabelas() throws Exception {
        // MESA is cleared before the statuses so no mesa is left pointing at a status that is
        // being deleted.
        try (Connection conexao = ConexaoBancoCaixa.conexao(); Statement comando = conexao.createStatement()) {
            comando.executeUpdate("DELETE FROM MESA");
            // Status 1 is kept because mesa() below and the gerarMesas test rely on it.
            comando.executeUpdate("DELETE FROM STATUS_DISPONIBILIDADE_MESA WHERE CODIGO <> 1");
        }
    }

    /**
     * Roda as chamadas com banco.url apontando para uma porta onde não há banco.
     */
    static void semBanco(Runnable chamadas) {
        // A clone of the whole property set is restored in finally, so later tests get the real
        // banco.url even when an assertion inside fails; port 1 on localhost has no database, so
        // every connection attempt fails.
        Properties antes = (Properties) System.getProperties().clone();
        System.setProperty("banco.url", "jdbc:postgresql://localhost:1/jallelor");
        try {
            chamadas.run();
        } finally {
            System.setProperties(antes);
        }
    }

    /**
     * Only dialogs still showing count, so dialogs already disposed are not matched; the title
     * must match exactly.
     */
    static boolean janelaDeErroAberta(String titulo) {
        return Arrays.stream(Window.getWindows())
                .anyMatch(w -> w.isShowing() && w instanceof Dialog && titulo.equals(((Dialog) w).getTitle()));
    }

    private static Mesa mesa(String numero, String tarifa, String observacao) {
        // Status 1 is read from the database, so this needs a working connection; the code 0 is a
        // placeholder because inserted mesas get their code from the database.
        return MesasDeTeste.mesa(0, numero, new StatusDisponibilidadeMesaDAO().get("1"), new BigDecimal(tarifa), observacao);
    }

    private List<String> numeros(List<Mesa> mesas) {
        // Numbers are sorted because the order of listar is not what these tests check.
        return mesas.stream().map(Mesa::getNumero).sorted().collect(Collectors.toList());
    }

    @Test
    void cadastroDeMesas() {
        assertTrue(dao.inserir(mesa("A1", "10.50", "janela")));
        assertTrue(dao.inserir(mesa("A2", "0", null)));
        assertEquals(List.of("A1", "A2"), numeros(dao.listar()));

        // The last code is expected to be A2's, the most recent insert.
        int codigo = dao.getUltimoCodigo();
        Mesa a2 = dao.get(String.valueOf(codigo));
        assertEquals("A2", a2.getNumero());
        assertEquals("Livre", a2.getStatus().getNome());

        a2.setNumero("B2");
        a2.setTarifa(new BigDecimal("7.25"));
        a2.setObservacao("varanda");
        assertTrue(dao.alterar(a2));
        // Equality comes from Lombok's @Data equals, so every field, the status included, must
        // round-trip through the database.
        assertEquals(a2, dao.get(String.valueOf(codigo)));

        // The copy keeps the number B2 and gets a new, higher code, which is why B2 appears twice.
        assertTrue(dao.duplicar(String.valueOf(codigo)));
        assertEquals(List.of("A1", "B2", "B2"), numeros(dao.listar()));
        Mesa copia = dao.get(String.valueOf(dao.getUltimoCodigo()));
        assertTrue(copia.getCodigo() > codigo);
        assertEquals(new BigDecimal("7.25"), copia.getTarifa());

        // Only the original is deleted; A1 and the copy remain, hence two rows.
        assertTrue(dao.excluir(String.valueOf(codigo)));
        assertNull(dao.get(String.valueOf(codigo)));
        assertEquals(2, dao.listar().size());
    }

    @Test
    void gerarMesasCriaUmaMesaPorNumeroComStatus1ETarifaZero() {
        // Numbers 1 to 3 are wrapped in the prefix and suffix, e.g. 2 gives "M2-T".
        dao.gerarMesas("M", 1, 3, "-T");

        List<Mesa> mesas = dao.listar();
        assertEquals(List.of("M1-T", "M2-T", "M3-T"), numeros(mesas));
        for (Mesa mesa : mesas) {
            assertEquals(1, mesa.getStatus().getCodigo());
            // compareTo is used because BigDecimal.equals also compares scale, so 0 and 0.00 would
            // differ.
            assertEquals(0, BigDecimal.ZERO.compareTo(mesa.getTarifa()));
            assertNull(mesa.getObservacao());
        }
    }

    @Test
    void gerarMesasDesfazTudoQuandoUmaLinhaFalha() {
        // NUMERO tem até 20 caracteres: as mesas 8 e 9 cabem, a 10 não.
        dao.gerarMesas("MESA-DO-SALAO-NORTE", 8, 10, "");

        // The whole batch is rolled back, so the 8 and 9 that fit are not kept either.
        assertTrue(dao.listar().isEmpty());
        assertTrue(janelaDeErroAberta("Erro ao inserir"));
    }

    @Test
    void listarFiltroAchaOsCodigosQueContemOTexto() {
        // Twelve mesas ensure some codes contain the chosen digit and some do not.
        dao.gerarMesas("M", 1, 12, "");
        List<Integer> codigos = dao.listar().stream().map(Mesa::getCodigo).collect(Collectors.toList());
        // Codes vary between runs, so the filter text is the units digit of the last code; e.g.
        // codes 41 to 52 give "2", expected to match only 42 and 52.
        String parte = String.valueOf(codigos.get(11) % 10);

        List<Integer> esperados = codigos.stream()
                .filter(c -> String.valueOf(c).contains(parte)).sorted().collect(Collectors.toList());
        List<Integer> achados = dao.listarFiltro(parte).stream()
                .map(Mesa::getCodigo).sorted().collect(Collectors.toList());
        assertEquals(esperados, achados);
        // The size check proves the filter actually excluded rows rather than returning
        // everything.
        assertTrue(achados.size() < codigos.size());
    }

    @Test
    void semBancoMostraAJanelaDeErroERetornaOResultadoDeFalha() {
        // Built before semBanco because mesa() reads status 1 from the real database.
        Mesa mesa = mesa("A1", "0", null);
        semBanco(() -> {
            // Without a database, the expected results are false and an empty list, not an
            // exception.
            assertFalse(dao.inserir(mesa));
            assertTrue(dao.listar().isEmpty());
        });
        // The dialogs opened during semBanco stay on screen after the properties are restored.
        assertTrue(janelaDeErroAberta("Erro ao inserir"));
        assertTrue(janelaDeErroAberta("Erro ao listar"));
    }

    @Test
    void comandoQueFalhaMostraAJanelaDeErroERetornaFalse() {
        // The number has 27 characters, over the 20 the column allows, so the insert fails.
        assertFalse(dao.inserir(mesa("UM-NUMERO-COM-MAIS-DE-VINTE", "0", null)));
        assertTrue(janelaDeErroAberta("Erro ao inserir"));
        assertTrue(dao.listar().isEmpty());
    }
}
