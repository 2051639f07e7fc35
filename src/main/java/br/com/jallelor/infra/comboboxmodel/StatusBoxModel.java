/*
 * Holds a list of StatusDisponibilidadeMesa objects and the current selection for a Swing combo
 * box, and reports each change to listeners through the list-data events of AbstractListModel. The
 * list passed in is kept by reference, so add, addList, remove and clear change the caller's list
 * too, and getLista returns that same object. Each mutator first fires its add, remove or change
 * event and then resets the selection, which fires a change event of its own.
 */
package br.com.jallelor.infra.comboboxmodel;

import br.com.jallelor.infra.beans.StatusDisponibilidadeMesa;

import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

public class StatusBoxModel extends AbstractListModel<Object> implements ComboBoxModel<Object> {

    private List<StatusDisponibilidadeMesa> lista;
    private StatusDisponibilidadeMesa selectedItem;
    private static final int FIRSTINDEX = 0;

    /**
     * A list with elements starts with its first one selected, and an empty list leaves the
     * selection null; a null list throws NullPointerException at isEmpty.
     */
    public StatusBoxModel(List<StatusDisponibilidadeMesa> lista) {
        this.lista = lista;
        if (!this.lista.isEmpty()) {
            setSelectedItem(this.lista.get(FIRSTINDEX));
        }
    }

    @Override
    public Object getElementAt(int index) {
        return this.lista.get(index);
    }

    @Override
    public int getSize() {
        return this.lista.size();
    }

    @Override
    public Object getSelectedItem() {
        return this.selectedItem;
    }

    @Override
    public void setSelectedItem(Object anItem) {
        // Any object of another type throws ClassCastException, and null clears the selection; the
        // indices -1 tell the combo box that the selection changed rather than the elements.
        this.selectedItem = (StatusDisponibilidadeMesa) anItem;
        fireContentsChanged(this, -1, -1);
    }

    public void setSelectedIndex(int index) {
        setSelectedItem(this.lista.get(index));
    }

    public void add(StatusDisponibilidadeMesa status) {
        this.lista.add(status);
        // The new element sits at getSize() - 1, so with two items before the call the event
        // covers index 2 to 2, and that element becomes the selection.
        fireIntervalAdded(this, getSize() - 1, getSize() - 1);
        setSelectedItem(this.lista.get(getSize() - 1));
    }

    public void addList(List<StatusDisponibilidadeMesa> listaStatus) {
        final int primeiraLinha = getSize();
        this.lista.addAll(listaStatus);
        if (!listaStatus.isEmpty()) {
            // With three items present and two added, primeiraLinha is 3 and the event covers
            // indices 3 to 4; an empty argument fires no add event.
            fireIntervalAdded(this, primeiraLinha, primeiraLinha + listaStatus.size() - 1);
        }
        // The last element becomes selected, or nothing when the list is still empty.
        setSelectedItem(this.lista.isEmpty() ? null : this.lista.get(getSize() - 1));
    }

    public void remove() {
        // indexOf finds the first element equal to the selection; when none matches, indice is -1,
        // nothing is removed, no removal event fires and only the selection is reset.
        int indice = this.lista.indexOf(getSelectedItem());
        this.lista.remove(getSelectedItem());
        if (indice >= 0) {
            fireIntervalRemoved(this, indice, indice);
        }
        setSelectedItem(this.lista.isEmpty() ? null : this.lista.get(FIRSTINDEX));
    }

    public void clear() {
        // ultimaLinha is read before clearing; for a list that was already empty it is -1, giving
        // an event for the range 0 to -1.
        int ultimaLinha = getSize() - 1;
        this.lista.clear();
        fireContentsChanged(this, FIRSTINDEX, ultimaLinha);
        setSelectedItem(null);
    }

    public List<StatusDisponibilidadeMesa> getLista() {
        return this.lista;
    }
}
