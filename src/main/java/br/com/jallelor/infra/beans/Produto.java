package br.com.jallelor.infra.beans;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Produto do cardápio, exibido em um {@code CardProduto} e guardado no carrinho.
 */
@Data
@AllArgsConstructor
public class Produto {

    private int codigo;
    private String nome;
    private String caminhoImagem;
    private String categoria;
    private double preco;
}
