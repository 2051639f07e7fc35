-- Esquema das mesas do restaurante (PostgreSQL). Carregar como superusuário no banco da aplicação.

-- Os DAOs comparam e filtram os códigos inteiros como texto (CODIGO = ? com setString, CODIGO LIKE ?).
CREATE CAST (integer AS text) WITH INOUT AS IMPLICIT;

CREATE TABLE STATUS_DISPONIBILIDADE_MESA (
    CODIGO SERIAL PRIMARY KEY,
    NOME VARCHAR(60),
    DESCRICAO VARCHAR(255),
    COR VARCHAR(20)
);

-- STATUS guarda o texto do código de STATUS_DISPONIBILIDADE_MESA.
CREATE TABLE MESA (
    CODIGO SERIAL PRIMARY KEY,
    NUMERO VARCHAR(20),
    STATUS VARCHAR(10),
    TARIFA NUMERIC(12, 2),
    OBSERVACAO VARCHAR(255)
);

-- Status 1, dado a toda mesa criada por MesaDAO.gerarMesas.
INSERT INTO STATUS_DISPONIBILIDADE_MESA (NOME, DESCRICAO, COR) VALUES ('Livre', 'Mesa disponível', '#00C000');

GRANT ALL ON ALL TABLES IN SCHEMA public TO jallelor;
GRANT ALL ON ALL SEQUENCES IN SCHEMA public TO jallelor;
