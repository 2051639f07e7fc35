package br.com.jallelor.infra.comboboxmodel;

import br.com.jallelor.infra.beans.Mesa;

import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

/**
 * Modelo de dados para o componente ComboBox que exibe uma lista de objetos {@link Mesa}.
 * Esta classe permite a manipulação e exibição dos dados no ComboBox.
 */
public class MesaBoxModel extends AbstractListModel<Object> implements ComboBoxModel<Object> {

    /** Lista de objetos Mesa que serão exibidos no ComboBox. */
    private List<Mesa> lista;

    /** Objeto Mesa selecionado no ComboBox. */
    private Mesa selectedItem;

    /** Índice padrão para a seleção inicial no ComboBox. */
    private static final int FIRSTINDEX = 0;

    /**
     * Construtor para inicializar o modelo com uma lista de objetos Mesa.
     *
     * @param lista A lista de objetos Mesa a ser exibida no ComboBox.
     */
    public MesaBoxModel(List<Mesa> lista) {
        // The list is kept by reference, not copied. It must be non-null and modifiable, because
        // add, addList, remove and clear change the caller's list directly.
        this.lista = lista;

        // Define o primeiro item como selecionado, se a lista não for vazia.
        if (!this.lista.isEmpty()) {
            setSelectedItem(this.lista.get(FIRSTINDEX));
        }
    }

    /**
     * Retorna o elemento na posição especificada.
     *
     * @param index O índice do elemento desejado na lista.
     * @return O objeto Mesa no índice especificado.
     */
    @Override
    public Object getElementAt(int index) {
        return this.lista.get(index);
    }

    /**
     * Retorna a quantidade total de itens na lista.
     *
     * @return O tamanho da lista.
     */
    @Override
    public int getSize() {
        return this.lista.size();
    }

    /**
     * Retorna o objeto Mesa atualmente selecionado.
     *
     * @return O objeto Mesa selecionado.
     */
    @Override
    public Object getSelectedItem() {
        return this.selectedItem;
    }

    /**
     * Define o objeto Mesa como selecionado no ComboBox.
     *
     * @param anItem O objeto Mesa a ser selecionado.
     */
    @Override
    public void setSelectedItem(Object anItem) {
        // Any object that is not a Mesa throws ClassCastException, while null clears the
        // selection. The change event with the indices -1 tells the combo box of the new selection.
        this.selectedItem = (Mesa) anItem;
        fireContentsChanged(this, -1, -1);
    }

    /**
     * Define o item selecionado com base no índice fornecido.
     *
     * @param index O índice do item a ser selecionado na lista.
     */
    public void setSelectedIndex(int index) {
        // The index must be between 0 and getSize() - 1, otherwise IndexOutOfBoundsException is
        // thrown.
        setSelectedItem(this.lista.get(index));
    }

    /**
     * Adiciona um novo objeto Mesa à lista e atualiza o ComboBox.
     *
     * @param mesa O objeto Mesa a ser adicionado.
     */
    public void add(Mesa mesa) {
        this.lista.add(mesa);
        // The event covers only the new last index. For example, adding to an empty list reports
        // the range 0 to 0.
        fireIntervalAdded(this, getSize() - 1, getSize() - 1); // Notifica a interface da mudança.
        setSelectedItem(this.lista.get(getSize() - 1)); // Seleciona o último item adicionado.
    }

    /**
     * Adiciona uma lista de objetos Mesa à lista existente e atualiza o ComboBox.
     *
     * @param mesas A lista de objetos Mesa a ser adicionada.
     */
    public void addList(List<Mesa> mesas) {
        int primeiraLinha = getSize();
        this.lista.addAll(mesas);
        if (!mesas.isEmpty()) {
            fireIntervalAdded(this, primeiraLinha, primeiraLinha + mesas.size() - 1); // Notifica a interface.
        }

        // Define o primeiro item como selecionado, se houver itens na lista.
        if (getSize() > FIRSTINDEX) {
            setSelectedItem(this.lista.get(FIRSTINDEX));
        } else {
            setSelectedItem(null); // Nenhum item selecionado.
        }
    }

    /**
     * Remove o objeto atualmente selecionado da lista.
     */
    public void remove() {
        // This removes the first element equal to the selection. When nothing matches, the list is
        // left unchanged and no event is fired.
        int indice = this.lista.indexOf(getSelectedItem());
        this.lista.remove(getSelectedItem());
        if (indice >= 0) {
            fireIntervalRemoved(this, indice, indice); // Notifica a interface.
        }
        // After a removal the selection always moves to the first element, or to null once the
        // list is empty.
        setSelectedItem(this.lista.isEmpty() ? null : this.lista.get(FIRSTINDEX)); // Seleciona o primeiro item após a remoção.
    }

    /**
     * Limpa todos os itens da lista.
     */
    public void clear() {
        int ultimaLinha = getSize() - 1;
        this.lista.clear();
        fireContentsChanged(this, FIRSTINDEX, ultimaLinha); // Notifica a interface sobre a mudança no conteúdo.
        // The selection is cleared too, since the item it held is gone.
        setSelectedItem(null);
    }

    /**
     * Retorna a lista de objetos Mesa gerenciada por este modelo.
     *
     * @return A lista de objetos Mesa.
     */
    public List<Mesa> getLista() {
        // This returns the live list, so changes made through it bypass the model events.
        return this.lista;
    }
}
