package br.com.jallelor.infra.beans;

import lombok.Data;

/**
 * Classe que representa um item no carrinho de compras.
 * <p>
 * Esta classe armazena informações sobre um produto, o desconto aplicado e a quantidade do item no carrinho.
 * </p>
 */
@Data
public class ItemCarrinho {

    private Produto produto;
    private double desconto;
    private int quantidade;

    /**
     * Construtor da classe {@code ItemCarrinho}.
     *
     * @param produto  o produto adicionado ao carrinho
     * @param quantidade a quantidade do produto no carrinho
     */
    public ItemCarrinho(Produto produto, int quantidade) {
        this.produto = produto;
        this.quantidade = quantidade;
        // New items start with no discount, so the total is simply price times quantity.
        this.desconto = 0.0;
    }

    /**
     * Calcula o valor total do item no carrinho.
     * <p>
     * O valor total é calculado subtraindo o desconto do preço total do item (preço do produto multiplicado pela quantidade).
     * </p>
     *
     * @return o valor total do item no carrinho
     */
    public double getValorTotal() {
        // The discount is an absolute amount taken once from the line total, not per unit. For
        // example, price 10.0, quantity 3 and discount 5.0 give 25.0.
        return this.produto.getPreco() * this.quantidade - this.desconto;
    }
}
