package br.com.jallelor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

/**
 * Ajudas dos testes de tela: tudo o que toca um componente roda na thread do Swing.
 */
public class TesteSwing {

    static {
        // MouseEvent pega a trava do AWT ao se inicializar. Se isso acontecer na thread do Swing (em
        // clique) enquanto a thread do X11 trata a entrada do ponteiro numa janela, as duas se travam;
        // por isso a classe é inicializada aqui, antes da primeira janela.
        MouseEvent.getMouseModifiersText(0);
    }

    public static <T> T naEdt(Supplier<T> acao) throws Exception {
        AtomicReference<T> resultado = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> resultado.set(acao.get()));
        return resultado.get();
    }

    public static <T> List<T> componentes(Component raiz, Class<T> tipo) {
        List<T> encontrados = new ArrayList<>();
        if (tipo.isInstance(raiz)) {
            encontrados.add(tipo.cast(raiz));
        }
        if (raiz instanceof Container) {
            for (Component filho : ((Container) raiz).getComponents()) {
                encontrados.addAll(componentes(filho, tipo));
            }
        }
        return encontrados;
    }

    public static void fecharJanelas() throws Exception {
        SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
    }

    public static MouseEvent clique(Component alvo) {
        return new MouseEvent(alvo, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 1, false);
    }
}
