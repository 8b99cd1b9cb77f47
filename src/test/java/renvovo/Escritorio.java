package renvovo;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.ResultSet;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import conexion.ConexionHsqldbFD;

import ralvoto.SbForma;

import widgets.SbComboBox;

/**
 * Ayuda de las pruebas: arranca el programa como lo hace Formulario2004.main (sin desviar la salida)
 * sobre la copia de formulario/ que es el directorio de trabajo de las pruebas, elige la institución en
 * su diálogo y maneja sus ventanas y sus mensajes.
 */
public class Escritorio {

	/**
	 * Shared by every test class in the same JVM. iniciar() returns it once it is set.
	 */
	private static Inicial inicial;

	/** El combo de instituciones del diálogo de arranque (el mismo que guarda Formulario2004). */
	private static SbComboBox combo;

	/** Instituciones que ofreció el diálogo de arranque. */
	public static int instituciones;

	/** Archivo donde el navegador de las pruebas anota cada página que se le pide abrir. */
	private static final Path ABIERTOS = Paths.get("abiertos.txt").toAbsolutePath();

	/** Arranca el programa una sola vez por JVM con la institución 1 y devuelve la ventana principal. */
	public static synchronized Inicial iniciar() throws Exception {
		// The program starts at most once per JVM. The method is synchronized so that two callers
		// cannot start it twice.
		if (inicial != null)
			return inicial;
		// El navegador de las pruebas solo anota la ruta que recibe
		Path abrir = Paths.get("abrir.sh").toAbsolutePath();
		// The script appends its first argument to ABIERTOS. abierto() reads that file back.
		Files.write(abrir, ("#!/bin/sh\necho \"$1\" >> " + ABIERTOS + "\n").getBytes());
		abrir.toFile().setExecutable(true);
		// configExplorador points the program at the script, in place of a browser.
		Files.write(Paths.get("img", "configExplorador"), abrir.toString().getBytes());
		UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
		// Al terminar la JVM de pruebas se cierran las bases como lo hace Salir, para la clase siguiente
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			ConexionHsqldbFD.conexion_2.desconectar();
			try {
				conexion.ConexionHsqldb.conexion.getSentencia().execute("SHUTDOWN");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}));
		// The constructor waits on the institution dialog, so it runs on its own thread while this
		// one finds the dialog and answers it.
		Thread arranque = new Thread(Formulario2004::new);
		arranque.start();
		final DialogoInstitucion dialogo = esperar(DialogoInstitucion.class);
		enEDT(() -> {
			combo = buscar(dialogo, SbComboBox.class);
			// Counted before choosing. InicialTest expects 4.
			instituciones = combo.getItemCount();
			combo.setIndice("1");
			dialogo.aceptar();
			return null;
		});
		// Waits at most 60 s for the constructor. esperar then still polls up to 30 s for the main
		// window.
		arranque.join(60000);
		inicial = esperar(Inicial.class);
		return inicial;
	}

	/** Crea un proyecto por el diálogo Nuevo Proyecto, como el botón Crear de la barra. */
	public static DialogoNuevoProyecto nuevo(final String titulo) throws Exception {
		// Queued without waiting, since showing the dialog can keep the event thread busy.
		Escritorio.lanzar(() -> new DialogoNuevoProyecto(inicial));
		final DialogoNuevoProyecto d = Escritorio.esperar(DialogoNuevoProyecto.class);
		Escritorio.enEDT(() -> {
			d.descripcion.setValor(titulo);
			// Picks the last call in the list.
			d.convocatorias.setSelectedIndex(d.convocatorias.getItemCount() - 1);
			return null;
		});
		return d;
	}

	/**
	 * The query must return a row. Only the first column of that first row is read.
	 */
	public static int filas(String sql) throws Exception {
		ResultSet r = ConexionHsqldbFD.conexion_2.getSentencia().executeQuery(sql);
		r.next();
		return r.getInt(1);
	}

	/** Crea un proyecto nuevo con el título dado, lo deja elegido en la ventana principal y devuelve su id. */
	public static Integer proyecto(String titulo) throws Exception {
		final DialogoNuevoProyecto d = nuevo(titulo);
		enEDT(() -> { d.aceptar(); return null; });
		return Inicial.getProyectoId();
	}

	/**
	 * Cambia de institución como lo hace el diálogo de arranque al aceptar: una nueva ventana principal
	 * para la institución dada. Las pruebas que la cambian vuelven a la 1 al terminar.
	 */
	public static synchronized Inicial institucion(final int id) throws Exception {
		iniciar();
		// When the institution is already current, the existing window is returned unchanged.
		if (Formulario2004.getInstitucionId().intValue() == id)
			return inicial;
		final Inicial anterior = inicial;
		inicial = enEDT(() -> {
			combo.setIndice(String.valueOf(id));
			// The id is set before the new Inicial is built, and the old window is disposed in the
			// same event-thread task.
			Formulario2004.setInstitucionId(Integer.valueOf(id));
			anterior.dispose();
			return new Inicial(combo.getValorAnexo(combo.getSelectedIndex()));
		});
		return inicial;
	}

	/** Espera la siguiente página que el programa manda abrir al navegador y devuelve su ruta. */
	public static String abierto() throws Exception {
		// Polls up to 100 × 100 ms = 10 s. The file is deleted after reading, so the next call
		// only sees pages opened afterwards. Only the last line is returned.
		for (int i = 0; i < 100; i++) {
			if (Files.exists(ABIERTOS)) {
				java.util.List<String> lineas = Files.readAllLines(ABIERTOS);
				if (!lineas.isEmpty()) {
					Files.delete(ABIERTOS);
					return lineas.get(lineas.size() - 1);
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("No se abrió ninguna página");
	}

	/** Ejecuta en el hilo de eventos y devuelve el resultado. */
	public static <T> T enEDT(Callable<T> accion) throws Exception {
		// Exceptions from accion are rethrown on the calling thread. Must not be called from the
		// event thread, where invokeAndWait throws. Passing () -> null waits until every event
		// queued before it has run.
		AtomicReference<T> r = new AtomicReference<>();
		AtomicReference<Exception> e = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				r.set(accion.call());
			} catch (Exception ex) {
				e.set(ex);
			}
		});
		if (e.get() != null)
			throw e.get();
		return r.get();
	}

	/** Lanza en el hilo de eventos sin esperar (para acciones que abren un diálogo modal). */
	public static void lanzar(Runnable accion) {
		SwingUtilities.invokeLater(accion);
	}

	/** Espera a que se muestre una ventana de la clase dada y la devuelve. */
	public static <T extends Window> T esperar(Class<T> clase) throws InterruptedException {
		// 300 × 100 ms = 30 s. Only showing windows count, so disposed or hidden instances of the
		// class are skipped.
		for (int i = 0; i < 300; i++) {
			for (Window w : Window.getWindows())
				if (clase.isInstance(w) && w.isShowing())
					return clase.cast(w);
			Thread.sleep(100);
		}
		throw new AssertionError("No se mostró " + clase.getSimpleName());
	}

	/**
	 * Espera un mensaje JOptionPane, pulsa el botón con el texto dado (o el primero si es null) y
	 * devuelve el texto del mensaje.
	 */
	public static String responder(String boton) throws Exception {
		// Takes the first showing JDialog that contains a JOptionPane, polling up to 30 s. The
		// message is read before the click. If no button text matches, nothing is pressed, but the
		// message is still returned.
		for (int i = 0; i < 300; i++) {
			for (Window w : Window.getWindows()) {
				if (!(w instanceof JDialog) || !w.isShowing())
					continue;
				final JOptionPane panel = buscar((JDialog) w, JOptionPane.class);
				if (panel == null)
					continue;
				final String mensaje = String.valueOf(panel.getMessage());
				enEDT(() -> {
					for (AbstractButton b : botones(panel))
						if (boton == null || boton.equals(b.getText())) {
							b.doClick();
							break;
						}
					return null;
				});
				return mensaje;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("No apareció ningún mensaje");
	}

	/** Pulsa el botón de la barra de herramientas de la forma cuyo texto de ayuda es el dado (Guardar, Eliminar, ...). */
	public static void pulsar(SbForma forma, String descripcion) {
		// Matches the tooltip or the text. The click is queued without waiting, because it may
		// open a message that responder must answer.
		for (AbstractButton b : botones(forma))
			if (descripcion.equals(b.getToolTipText()) || descripcion.equals(b.getText())) {
				final AbstractButton boton = b;
				lanzar(boton::doClick);
				return;
			}
		throw new AssertionError("No hay botón " + descripcion);
	}

	/**
	 * Depth-first. It includes buttons in nested containers, but not c itself.
	 */
	public static java.util.List<AbstractButton> botones(Container c) {
		java.util.List<AbstractButton> lista = new java.util.ArrayList<>();
		for (Component hijo : c.getComponents()) {
			if (hijo instanceof AbstractButton)
				lista.add((AbstractButton) hijo);
			if (hijo instanceof Container)
				lista.addAll(botones((Container) hijo));
		}
		return lista;
	}

	/** Campos y etiquetas a la vista que se ven más angostos que su ancho preferido: los que la forma apretó o dejó cortados. */
	public static java.util.List<Component> apretados(Container c) {
		java.util.List<Component> lista = new java.util.ArrayList<>();
		for (Component hijo : c.getComponents()) {
			if (hijo.isShowing() && (hijo instanceof widgets.SbCampo || hijo instanceof javax.swing.JLabel)) {
				java.awt.Rectangle visto = ((javax.swing.JComponent) hijo).getVisibleRect();
				// A height of 0 means the component is scrolled or clipped out of view, so it is
				// not reported.
				if (visto.height > 0 && visto.width < hijo.getPreferredSize().width)
					lista.add(hijo);
			}
			if (hijo instanceof Container)
				lista.addAll(apretados((Container) hijo));
		}
		return lista;
	}

	/** Primer componente de la clase dada dentro del contenedor. */
	public static <T> T buscar(Container c, Class<T> clase) {
		// Depth-first from the children. c itself is not checked, and null means no match.
		for (Component hijo : c.getComponents()) {
			if (clase.isInstance(hijo))
				return clase.cast(hijo);
			if (hijo instanceof Container) {
				T t = buscar((Container) hijo, clase);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	/**
	 * Escribe en el campo de nombre dado de una fila como lo hace el usuario: entra al campo, pone el valor (en
	 * un combo elige el elemento con ese texto) y sale de él, con lo que la fila queda por guardar.
	 */
	public static void escribir(final ralvoto.SbRegistroVisual fila, final String nombre, final String valor) throws Exception {
		enEDT(() -> {
			java.lang.reflect.Field f = null;
			// Walks the superclasses until the field is found. A name that no class declares ends
			// in a NullPointerException once the walk passes Object.
			for (Class<?> k = fila.getClass(); f == null; k = k.getSuperclass())
				try { f = k.getDeclaredField(nombre); } catch (NoSuchFieldException e) { }
			f.setAccessible(true);
			Component c = (Component) f.get(fila);
			// The focus listeners are called directly, so this works even when the window does not
			// hold focus.
			for (java.awt.event.FocusListener l : c.getFocusListeners())
				l.focusGained(new java.awt.event.FocusEvent(c, java.awt.event.FocusEvent.FOCUS_GAINED));
			if (c instanceof javax.swing.JComboBox)
				((javax.swing.JComboBox<?>) c).setSelectedItem(valor);
			else
				((widgets.SbCampo) c).setValor(valor);
			((widgets.SbCampo) c).setModificado(true);
			for (java.awt.event.FocusListener l : c.getFocusListeners())
				l.focusLost(new java.awt.event.FocusEvent(c, java.awt.event.FocusEvent.FOCUS_LOST));
			return null;
		});
	}

	/** Fila visual número i del bloque número b de la forma. */
	public static ralvoto.SbRegistroVisual fila(SbForma forma, int b, int i) {
		// b and i are zero-based.
		java.util.Iterator<?> bloques = forma.iteratorBloques();
		for (int k = 0; k < b; k++)
			bloques.next();
		return (ralvoto.SbRegistroVisual) ((ralvoto.SbBloque) bloques.next()).getRegistrosVisuales().get(i);
	}

	/** Primer valor que devuelve la consulta en DAT (null si no hay filas). */
	public static String valor(String sql) throws Exception {
		ResultSet r = ConexionHsqldbFD.conexion_2.getSentencia().executeQuery(sql);
		return r.next() ? r.getString(1) : null;
	}

	/** Valor que muestra el campo de nombre dado de una fila. */
	public static String leer(final ralvoto.SbRegistroVisual fila, final String nombre) throws Exception {
		return enEDT(() -> {
			java.lang.reflect.Field f = null;
			for (Class<?> k = fila.getClass(); f == null; k = k.getSuperclass())
				try { f = k.getDeclaredField(nombre); } catch (NoSuchFieldException e) { }
			f.setAccessible(true);
			return ((widgets.SbCampo) f.get(fila)).getValor();
		});
	}

	/** Miembro de nombre dado de un objeto de una forma (un panel de una ficha, un campo), aunque sea privado. */
	public static Object miembro(Object dueno, String nombre) throws Exception {
		// The most derived class wins when names repeat. If none has the field, this fails with an
		// AssertionError.
		for (Class<?> k = dueno.getClass(); k != null; k = k.getSuperclass())
			try {
				java.lang.reflect.Field f = k.getDeclaredField(nombre);
				f.setAccessible(true);
				return f.get(dueno);
			} catch (NoSuchFieldException e) { }
		throw new AssertionError("No hay " + nombre + " en " + dueno.getClass().getSimpleName());
	}

	/** Como escribir(fila, nombre, valor), para un campo que está en un panel (una ficha) de la fila. */
	public static void escribir(final Object panel, final String nombre, final String valor) throws Exception {
		final Component c = (Component) miembro(panel, nombre);
		enEDT(() -> {
			for (java.awt.event.FocusListener l : c.getFocusListeners())
				l.focusGained(new java.awt.event.FocusEvent(c, java.awt.event.FocusEvent.FOCUS_GAINED));
			if (c instanceof javax.swing.JComboBox)
				((javax.swing.JComboBox<?>) c).setSelectedItem(valor);
			else
				((widgets.SbCampo) c).setValor(valor);
			((widgets.SbCampo) c).setModificado(true);
			for (java.awt.event.FocusListener l : c.getFocusListeners())
				l.focusLost(new java.awt.event.FocusEvent(c, java.awt.event.FocusEvent.FOCUS_LOST));
			return null;
		});
	}

	/** En la ventana de lista de valores que se muestra (SbVentanaLOV, SbCargarDatosLOV) elige el primer valor que empieza por el texto dado y pulsa Aceptar. */
	public static void elegir(Class<? extends Window> ventana, final String texto) throws Exception {
		final Window w = esperar(ventana);
		final javax.swing.JList<?> lista = buscar((Container) w, javax.swing.JList.class);
		enEDT(() -> {
			for (int i = 0; i < lista.getModel().getSize(); i++)
				if (String.valueOf(lista.getModel().getElementAt(i)).startsWith(texto)) {
					lista.setSelectedIndex(i);
					break;
				}
			for (AbstractButton b : botones((Container) w))
				if ("Aceptar".equals(b.getText()))
					b.doClick();
			return null;
		});
	}

	/** Guarda un registro en su tabla con la clave de su secuencia, como lo hace Guardar, y devuelve la clave. */
	public static String insertar(ralvoto.SbRegistroHSQLDB registro) {
		// Each call takes one value from the sequence, whether or not the insert succeeds.
		String clave = ConexionHsqldbFD.conexion_2.nextKey(registro.getNombreSecuencia());
		ConexionHsqldbFD.conexion_2.insertar(registro, clave);
		return clave;
	}
	/** Campo del registro visual cuyo mensaje (el texto de la barra de estado) es el dado. */
	public static widgets.SbCampo campo(ralvoto.SbRegistroVisual rv, String mensaje) {
		// Fields are matched by their status-bar message, not by their names. The first match is
		// returned.
		for (java.util.Iterator i = rv.iteratorCampos(); i.hasNext();) {
			widgets.SbCampo c = (widgets.SbCampo) i.next();
			if (mensaje.equals(c.getMensaje()))
				return c;
		}
		throw new AssertionError("No hay campo " + mensaje);
	}

	/**
	 * Escribe (o elige, en listas y LOV) el valor en el campo como lo hace el usuario: entra al campo, lo
	 * cambia y sale de él, que es cuando el registro visual toma el registro modificado.
	 */
	public static void poner(final ralvoto.SbRegistroVisual rv, final String mensaje, final String valor) throws Exception {
		enEDT(() -> {
			widgets.SbCampo c = campo(rv, mensaje);
			java.awt.Component comp = (java.awt.Component) c;
			// The row's focus handlers are called, not the field's. Leaving the field is when the
			// row takes the modified record.
			rv.focusGained(new java.awt.event.FocusEvent(comp, java.awt.event.FocusEvent.FOCUS_GAINED));
			if (comp.getParent() instanceof widgets.SbComboBoxLOV) {
				widgets.SbComboBoxLOV lov = (widgets.SbComboBoxLOV) comp.getParent();
				lov.getCampoLOV().setValor(valor);
				// The id is taken from the position of the text in the description list. Text that
				// is not in the list gives index -1, and get throws.
				lov.setActualID(lov.getIds().get(lov.getDesc().indexOf(valor)).toString());
				c.setModificado(true);
			} else if (c instanceof javax.swing.JComboBox) {
				((javax.swing.JComboBox) c).setSelectedItem(valor);
				c.setModificado(true);
			} else if (c instanceof javax.swing.JCheckBox)
				((javax.swing.JCheckBox) c).doClick();
			else if (c instanceof javax.swing.text.JTextComponent)
				((javax.swing.text.JTextComponent) c).setText(valor);
			else {
				c.setValor(valor);
				c.setModificado(true);
			}
			rv.focusLost(new java.awt.event.FocusEvent(comp, java.awt.event.FocusEvent.FOCUS_LOST));
			return null;
		});
	}

	/** Ejecuta una sentencia de actualización en DAT (para los datos previos de una prueba). */
	public static int sql(String sentencia) throws Exception {
		return ConexionHsqldbFD.conexion_2.getSentencia().executeUpdate(sentencia);
	}

	/**
	 * Escribe en un campo como el usuario: entra en él, deja el valor (el texto; en una lista el id de la
	 * opción, o su texto si la lista no tiene ids; "true"/"false") y sale, con los avisos de foco que ven la
	 * fila y las validaciones del campo. No espera un mensaje que el campo muestre al salir: contestarlo con
	 * responder.
	 */
	public static void teclear(final widgets.SbCampo campo, final String valor) throws Exception {
		// The action is queued without waiting, so a message the field shows on leaving does not
		// block the test. The empty task after it returns once the action has run, or has stopped
		// at such a message.
		lanzar(() -> {
			Component c = (Component) campo;
			for (java.awt.event.FocusListener l : c.getFocusListeners())
				l.focusGained(new java.awt.event.FocusEvent(c, java.awt.event.FocusEvent.FOCUS_GAINED));
			// A value that is not an id of the list is chosen by its text.
			if (campo instanceof widgets.SbComboBoxBase && ((widgets.SbComboBoxBase) campo).getIndice(valor) < 0)
				((widgets.SbComboBoxBase) campo).setSelectedItem(valor);
			else
				campo.setValor(valor);
			campo.setModificado(true);
			for (java.awt.event.FocusListener l : c.getFocusListeners())
				l.focusLost(new java.awt.event.FocusEvent(c, java.awt.event.FocusEvent.FOCUS_LOST));
		});
		enEDT(() -> null);
	}

	/** Como miembro, con el tipo que pide quien lo usa (un campo de una fila, un panel de una forma). */
	@SuppressWarnings("unchecked")
	public static <T> T propio(Object objeto, String nombre) throws Exception {
		return (T) miembro(objeto, nombre);
	}

	/**
	 * Deja en el proyecto elegido los datos dados de su ficha Generalidades (nombre del campo, valor, ...)
	 * por el registro con que los guarda esa pantalla, y lo vuelve a elegir en la ventana principal, que
	 * así revisa sus menús.
	 */
	public static void generalidades(Object... camposValores) throws Exception {
		renvovo.proyecto.RegistroProyectoDB p = Inicial.getProyectoActual();
		// Arguments come in name/value pairs and must name public fields. An odd count throws on
		// the last name.
		for (int i = 0; i < camposValores.length; i += 2)
			p.getClass().getField((String) camposValores[i]).set(p, camposValores[i + 1]);
		ConexionHsqldbFD.conexion_2.actualizar(p);
		enEDT(() -> {
			// An action from the project combo makes the window reload the project and re-check
			// its menus.
			inicial.actionPerformed(new java.awt.event.ActionEvent(Inicial.proyecto, 0, ""));
			return null;
		});
	}

	/** Elige la opción de menú dada (como el usuario) y espera la forma que abre. */
	public static <T extends Window> T abrir(final javax.swing.JMenuItem opcion, Class<T> forma) throws Exception {
		lanzar(opcion::doClick);
		return esperar(forma);
	}

	/** Cierra la ventana (sin pasar por su Salir). */
	public static void cerrar(final Window ventana) throws Exception {
		enEDT(() -> {
			ventana.dispose();
			return null;
		});
	}

	/** Pulsa el botón dado de la forma y espera a que el programa lo atienda (o muestre un mensaje). */
	public static void pulsarYEsperar(SbForma forma, String descripcion) throws Exception {
		pulsar(forma, descripcion);
		enEDT(() -> null);
	}

	/** El id de la opción de la lista cuyo texto empieza por el dado. */
	public static String id(SbComboBox lista, String texto) {
		for (int i = 0; i < lista.getItemCount(); i++)
			if (String.valueOf(lista.getItemAt(i)).startsWith(texto))
				return lista.getID(i);
		throw new AssertionError("No hay " + texto + " en la lista");
	}

	/** Crea un subproyecto del proyecto elegido por el registro de su pantalla y lo elige en la ventana principal. */
	public static Integer subproyecto(String descripcion) throws Exception {
		renvovo.subproyectos.RegistroSubProyectoDB registro = new renvovo.subproyectos.RegistroSubProyectoDB();
		registro.descripcion = descripcion;
		final String id = insertar(registro);
		enEDT(() -> {
			// Raising the item change reloads the subproject list first, so the new id exists
			// before setIndice.
			inicial.itemStateChanged(new java.awt.event.ItemEvent(Inicial.proyecto, java.awt.event.ItemEvent.ITEM_STATE_CHANGED,
					Inicial.proyecto.getSelectedItem(), java.awt.event.ItemEvent.SELECTED));
			Inicial.subProyecto.setIndice(id);
			return null;
		});
		return Integer.valueOf(id);
	}
}
