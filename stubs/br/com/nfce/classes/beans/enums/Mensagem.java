/*
 * Stub: stands in for the message texts of the point-of-sale program (br.com.nfce), which is not
 * available. Each *_MESSAGE text is followed by the driver's message at its callers.
 */
package br.com.nfce.classes.beans.enums;

public enum Mensagem {

    ERRO_INSERIR("Erro ao inserir"),
    ERRO_INSERIR_MESSAGE("Não foi possível inserir o registro: "),
    ERRO_ALTERAR("Erro ao alterar"),
    ERRO_ALTERAR_MESSAGE("Não foi possível alterar o registro: "),
    ERRO_EXCLUIR("Erro ao excluir"),
    ERRO_EXCLUIR_MESSAGE("Não foi possível excluir o registro: "),
    ERRO_OBTER("Erro ao obter"),
    ERRO_OBTER_MESSAGE("Não foi possível obter o registro: "),
    ERRO_LISTAR("Erro ao listar"),
    ERRO_LISTAR_MESSAGE("Não foi possível listar os registros: "),
    ERRO_CONEXAO("Erro de conexão"),
    ERRO_CONEXAO_MESSAGE("Não foi possível fechar a conexão com o banco de dados: ");

    private final String texto;

    Mensagem(String texto) {
        this.texto = texto;
    }

    @Override
    public String toString() {
        return this.texto;
    }
}
