/*
 * Builds an in-memory product catalogue and derives views of it: the full list, the list
 * relabelled to one category, the products of a given category and the distinct category names.
 * Every public method goes through getProdutosMock, which creates fresh Produto objects on each
 * call, so changes made to one returned list never reach another. No state is kept between calls.
 */
package br.com.jallelor.infra.utils;

import br.com.jallelor.infra.beans.Produto;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ProdutoService {

    /**
     * Sets categoria to "Geral" on every product; since these objects are new, later calls to
     * getProdutosMock still see the original categories.
     */
    public static List<Produto> getProdutosMockGeral() {
        return getProdutosMock()
              .stream()
              .map(t -> {
                    t.setCategoria("Geral");
                    return t;
              })
              .collect(Collectors.toList());
    }
    
    public static List<Produto> getProdutosMock() {
        List<Produto> produtos = new ArrayList<>();

        // Post-increment gives the first product code 1 and each following one the next number, so
        // the 22 products below get codes 1 through 22 in the order added.
        int codigo = 1;

        // Comida
        produtos.add(new Produto(codigo++, "X-Burger", 
            "C:\\DEVELOPER\\Dominios\\src\\icons\\imagem_produto.png" , 
            "Comidas", 
            18.00));
        
        produtos.add(new Produto(codigo++, "X-Salada",  
            "imagens/lanche2.jpg",        
            "Comidas", 
            20.00));

        // Bebidas
        produtos.add(new Produto(codigo++, "Coca-Cola 350ml",   
            "imagens/bebida1.jpg", 
            "Bebidas", 
            6.00));
        
        produtos.add(new Produto(codigo++, "Suco de Laranja",   
            "imagens/bebida2.jpg", 
            "Bebidas", 
            7.00));

        produtos.add(new Produto(codigo++, "Batata Frita",      
            "imagens/lanche3.jpg",   
            "Comidas", 
            10.00));
        
        produtos.add(new Produto(codigo++, "Combo Especial",       
            "imagens/lanche4.jpg", 
            "Diversos", 
            25.00));
        
        // These twelve entries differ only in code, 7 to 18; name, image path, category and price
        // are the same.
        produtos.add(new Produto(codigo++, "Refrigerante 2L",   
            "C:\\DEVELOPER\\Dominios\\src\\icons\\imagem_produto.png", 
            "Diversos", 
            12.00));
        
        produtos.add(new Produto(codigo++, "Refrigerante 2L",   
            "C:\\DEVELOPER\\Dominios\\src\\icons\\imagem_produto.png", 
            "Diversos", 
            12.00));
        
        produtos.add(new Produto(codigo++, "Refrigerante 2L",   
            "C:\\DEVELOPER\\Dominios\\src\\icons\\imagem_produto.png", 
            "Diversos",             
            12.00));
        
        produtos.add(new Produto(codigo++, "Refrigerante 2L",   
            "C:\\DEVELOPER\\Dominios\\src\\icons\\imagem_produto.png",
            "Diversos",             
            12.00));
        
        produtos.add(new Produto(codigo++, "Refrigerante 2L",   
            "C:\\DEVELOPER\\Dominios\\src\\icons\\imagem_produto.png",
            "Diversos", 
            12.00));
        
        produtos.add(new Produto(codigo++, "Refrigerante 2L",   
            "C:\\DEVELOPER\\Dominios\\src\\icons\\imagem_produto.png", 
            "Diversos", 
            12.00));
        
        produtos.add(new Produto(codigo++, "Refrigerante 2L",   
            "C:\\DEVELOPER\\Dominios\\src\\icons\\imagem_produto.png",
            "Diversos",             
            12.00));
        
        produtos.add(new Produto(codigo++, "Refrigerante 2L",   
            "C:\\DEVELOPER\\Dominios\\src\\icons\\imagem_produto.png",
            "Diversos", 
            12.00));
        
        produtos.add(new Produto(codigo++, "Refrigerante 2L",   
            "C:\\DEVELOPER\\Dominios\\src\\icons\\imagem_produto.png", 
            "Diversos", 
            12.00));
        
        produtos.add(new Produto(codigo++, "Refrigerante 2L",   
            "C:\\DEVELOPER\\Dominios\\src\\icons\\imagem_produto.png",
            "Diversos",             
            12.00));
        
        produtos.add(new Produto(codigo++, "Refrigerante 2L",   
            "C:\\DEVELOPER\\Dominios\\src\\icons\\imagem_produto.png",
            "Diversos", 
            12.00));
        
        produtos.add(new Produto(codigo++, "Refrigerante 2L",   
            "C:\\DEVELOPER\\Dominios\\src\\icons\\imagem_produto.png", 
            "Diversos", 
            12.00));
        
        // Four more entries with codes 19 to 22; CardProduto passes the relative image path to
        // ImageIcon, which resolves it against the working directory.
        produtos.add(new Produto(codigo++, "Refrigerante 2L",   "imagens/bebida3.jpg", "Diversos", 12.00));
        produtos.add(new Produto(codigo++, "Refrigerante 2L",   "imagens/bebida3.jpg", "Diversos", 12.00));
        produtos.add(new Produto(codigo++, "Refrigerante 2L",   "imagens/bebida3.jpg", "Diversos", 12.00));
        produtos.add(new Produto(codigo++, "Refrigerante 2L",   "imagens/bebida3.jpg", "Diversos", 12.00));
        
        return produtos;
    }

    public static List<Produto> getProdutosPorCategoria(String categoria) {        
        // Compares ignoring case, so "comidas" matches "Comidas"; a null or unknown category,
        // including "Geral", gives an empty list.
        return getProdutosMock()
                .stream()
                .filter(p -> p.getCategoria().equalsIgnoreCase(categoria))
                .collect(Collectors.toList());
    }

    public static List<String> getCategorias() {
        // distinct keeps first-seen order on this ordered stream, so the result is Comidas,
        // Bebidas, Diversos.
        return getProdutosMock()
                .stream()
                .map(Produto::getCategoria)
                .distinct()
                .collect(Collectors.toList());
    }
}
