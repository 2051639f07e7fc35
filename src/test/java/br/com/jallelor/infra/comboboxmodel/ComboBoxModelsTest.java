/*
 * Checks the selection rules of MesaBoxModel and StatusBoxModel as items are added, removed and
 * cleared. Each model is built over a fresh mutable ArrayList, and the tests assert which item is
 * selected after every step.
 */
package br.com.jallelor.infra.comboboxmodel;

import static br.com.jallelor.MesasDeTeste.mesa;
import static br.com.jallelor.MesasDeTeste.status;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import br.com.jallelor.infra.beans.Mesa;
import br.com.jallelor.infra.beans.StatusDisponibilidadeMesa;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ComboBoxModelsTest {

    /**
     * One shared status for every mesa built by mesaNumero, since only the mesa numbers matter
     * here.
     */
    private final StatusDisponibilidadeMesa livre = status("Livre", "#00C000");

    private Mesa mesaNumero(String numero) {
        return mesa(0, numero, livre, BigDecimal.ZERO, null);
    }

    @Test
    void mesaBoxModelSelecionaONovoItemEOPrimeiroAposRemoverOuAdicionarLista() {
        Mesa m1 = mesaNumero("M1");
        Mesa m2 = mesaNumero("M2");
        Mesa m3 = mesaNumero("M3");
        // Wrapped in an ArrayList because List.of is immutable and the model's add and remove
        // change the list.
        MesaBoxModel model = new MesaBoxModel(new ArrayList<>(List.of(m1, m2)));
        assertSame(m1, model.getSelectedItem());
        assertEquals("M1", model.getSelectedItem().toString());

        // Adding a single item is expected to select it.
        model.add(m3);
        assertEquals(3, model.getSize());
        assertSame(m3, model.getSelectedItem());

        // Selecting index 1 and then calling remove drops M2, after which the selection falls back
        // to the first item.
        model.setSelectedIndex(1);
        model.remove();
        assertEquals(List.of(m1, m3), model.getLista());
        assertSame(m1, model.getSelectedItem());

        // In MesaBoxModel, addList keeps the current selection, unlike StatusBoxModel below, which
        // selects the last item added.
        model.addList(List.of(mesaNumero("M4"), mesaNumero("M5")));
        assertEquals(4, model.getSize());
        assertSame(m1, model.getSelectedItem());

        model.clear();
        assertEquals(0, model.getSize());

        // Removing the only item must leave an empty model with a null selection rather than
        // failing.
        MesaBoxModel unica = new MesaBoxModel(new ArrayList<>(List.of(m1)));
        unica.remove();
        assertEquals(0, unica.getSize());
        assertNull(unica.getSelectedItem());
    }

    @Test
    void statusBoxModelSelecionaOUltimoAoAdicionarLista() {
        StatusDisponibilidadeMesa ocupada = status("Ocupada", "#C00000");
        StatusDisponibilidadeMesa reservada = status("Reservada", "#0000C0");
        StatusBoxModel model = new StatusBoxModel(new ArrayList<>(List.of(livre)));
        assertSame(livre, model.getSelectedItem());
        assertEquals("Livre", model.getSelectedItem().toString());

        // StatusBoxModel's addList selects the last item of the added list, here reservada.
        model.addList(List.of(ocupada, reservada));
        assertEquals(3, model.getSize());
        assertSame(reservada, model.getSelectedItem());

        // remove with no index set drops the selected item, reservada, and the selection goes back
        // to the first.
        model.remove();
        assertEquals(List.of(livre, ocupada), model.getLista());
        assertSame(livre, model.getSelectedItem());

        model.add(reservada);
        assertSame(reservada, model.getSelectedItem());

        model.clear();
        assertEquals(0, model.getSize());

        // Adding an empty list to a cleared model leaves nothing selected.
        model.addList(List.of());
        assertNull(model.getSelectedItem());
    }
}
