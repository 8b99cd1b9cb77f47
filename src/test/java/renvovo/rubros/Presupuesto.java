package renvovo.rubros;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.lang.reflect.Field;
import java.sql.ResultSet;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import conexion.ConexionHsqldbFD;

import ralvoto.SbForma;
import ralvoto.SbMenuItem;
import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import renvovo.Escritorio;
import renvovo.Inicial;
import renvovo.MetodosStaticos;
import renvovo.entidades.RegistroEntidadDB;
import renvovo.proyecto.RegistroProyectoDB;
import renvovo.rolesentidades.RegistroRoleEntidadDB;

import widgets.SbCampo;
import widgets.SbComboBox;
import widgets.SbToggleButton;

/** Pruebas del menú Presupuesto: un proyecto con lo que piden sus pantallas, abrirlas por el menú y teclear como el usuario. */
public class Presupuesto {

	/** Entidades del último proyecto creado. */
	public static Integer ejecutora, coejecutora;

	/** Crea y deja elegido un proyecto listo para el presupuesto; devuelve los ids de rol de sus dos entidades. */
	public static int[] proyecto(String titulo) throws Exception {
		// Starts the application, or reuses it, before each new project.
		Escritorio.iniciar();
		Escritorio.proyecto(titulo);
		RegistroProyectoDB p = Inicial.getProyectoActual();
		// The project row is edited and written straight to the database; CF must match the
		// tipoFinanciacion that linea() writes.
		p.programa = 201;
		p.financiacion = "CF";
		p.duracion = "12";
		p.semanaMeses = "Meses";
		ConexionHsqldbFD.conexion_2.actualizar(p);
		ejecutora = insertar(new RegistroEntidadDB(), "descripcion", "EJECUTORA " + titulo, "principal", "S", "rol_entidad", 1001);
		coejecutora = insertar(new RegistroEntidadDB(), "descripcion", "COEJECUTORA " + titulo, "principal", "S", "rol_entidad", 1002);
		// The array holds role ids, while the static fields keep the entity ids.
		return new int[] { rol(ejecutora, 1001, "EJECUTOR", "S", -1), rol(coejecutora, 1002, "COEJECUTOR", "S", -1) };
	}

	/** Rol de la entidad en el proyecto elegido (sub = -1) o en un subproyecto; devuelve su id. */
	public static int rol(Integer entidad, int rol, String texto, String presupuesto, int sub) throws Exception {
		return insertar(new RegistroRoleEntidadDB(), "entidad", entidad, "role", rol, "subProyectoId", sub, "descripcionRol", texto,
				"presupuesto", presupuesto, "principal", "S");
	}

	/** Guarda un registro con sus campos dados (nombre, valor...) y la llave de su secuencia, como SbBloque. */
	public static Integer insertar(SbRegistroHSQLDB r, Object... v) throws Exception {
		// Arguments alternate name and value; an odd count fails on v[i + 1]. Each name must be a
		// public field and each value of its type, or reflection throws.
		for (int i = 0; i < v.length; i += 2)
			r.getClass().getField((String) v[i]).set(r, v[i + 1]);
		// The key comes from the record's own sequence and is set on the record before inserting,
		// so the id returned is the stored one.
		String id = ConexionHsqldbFD.conexion_2.nextKey(r.getNombreSecuencia());
		r.setId(id);
		ConexionHsqldbFD.conexion_2.insertar(r, id);
		return Integer.valueOf(id);
	}

	/** Una línea de presupuesto como la guarda Rubros: rubro, entidad (id de rol) y su rol, financiado, especie y dinero. */
	public static void linea(int rol, int sub, int rubro, String nombre, String fin, String esp, String din) throws Exception {
		// The role type comes from the role id, and its text from FD_VALORES for institution 1.
		String tipo = MetodosStaticos.role(Integer.valueOf(rol));
		String texto = MetodosStaticos.nombreRegistroBD(new Object[] { "institucion_ID", "VALOR_DEFINICION_ID" }, new Object[] { 1, tipo },
				"DESCRIPCION_VALOR_DEFINICION", "FD_VALORES");
		// contrapartidaArriendo is always "0" and tipoFinanciacion always CF; only financiado,
		// especie and dinero vary.
		insertar(new RegistroRubrosDB(), "subProyectoId", sub, "detallePresupuestoId", rubro, "entidadId", rol, "rubro", nombre, "financiado", fin,
				"contrapartidaPropio", esp, "contrapartidaCompra", din, "contrapartidaArriendo", "0", "tipoFinanciacion", "CF",
				"rolEntidadId", tipo, "rolEntidadtexto", texto);
	}

	/** Elige en la ventana principal el subproyecto dado (o "-1", la información del proyecto). */
	public static void subproyecto(final String id) throws Exception {
		// The current project id is read before cargarDatos reloads the lists, so the same project
		// can be chosen again.
		final String p = Inicial.proyecto.getActualID();
		Escritorio.enEDT(() -> {
			Inicial.cargarDatos();
			Inicial.proyecto.setIndice(p);
			Inicial.subProyecto.setIndice(id);
			return null;
		});
	}

	/** Abre la pantalla como lo hace su opción del menú y la devuelve. */
	public static <T extends SbForma> T abrir(SbMenuItem opcion, Class<T> clase) throws Exception {
		// Launched without waiting, because the action may stop on a modal dialog.
		Escritorio.lanzar(opcion::ejecutarAccion);
		return Escritorio.esperar(clase);
	}

	/** Deja terminar lo pedido al hilo de eventos; si quedó un mensaje lo acepta con su primer botón y devuelve su texto. */
	public static String mensaje() throws Exception {
		// Pending events run first so a message raised by them is already showing.
		Escritorio.enEDT(() -> null);
		for (Window w : Window.getWindows()) {
			final JOptionPane panel = w instanceof JDialog && w.isShowing() ? Escritorio.buscar((JDialog) w, JOptionPane.class) : null;
			if (panel != null) {
				// The first button accepts the message; a second empty task lets its effects
				// finish before returning.
				Escritorio.enEDT(() -> { Escritorio.botones(panel).get(0).doClick(); return null; });
				Escritorio.enEDT(() -> null);
				return String.valueOf(panel.getMessage());
			}
		}
		// null means no message was showing.
		return null;
	}

	/** Pulsa el botón de la barra (o de la forma) con ese texto de ayuda o ese texto y devuelve el mensaje que dé. */
	public static String pulsar(Container f, String boton) throws Exception {
		for (AbstractButton b : Escritorio.botones(f))
			if (b.isShowing() && (boton.equals(b.getToolTipText()) || boton.equals(b.getText()))) {
				Escritorio.lanzar(b::doClick);
				return mensaje();
			}
		throw new AssertionError("No hay botón " + boton);
	}

	/** Los botones de rubro (o producto, actividad) del panel de botones de la forma. */
	public static List<SbToggleButton> rubros(SbForma f) {
		List<SbToggleButton> l = new ArrayList<>();
		for (AbstractButton b : Escritorio.botones(f))
			if (b instanceof SbToggleButton)
				l.add((SbToggleButton) b);
		return l;
	}

	/** El registro visual enfocado de la forma. */
	public static SbRegistroVisual actual(final SbForma f) throws Exception {
		return Escritorio.enEDT(() -> f.getBloqueActual().getRegistroVisualActual());
	}

	/** Entra al campo del registro visual, escribe (o elige en la lista el id) y sale de él, como el usuario. */
	public static void teclear(final Object rv, final Object campo, final String valor) throws Exception {
		Escritorio.enEDT(() -> {
			// campo may be a field name, looked up by reflection, or the component itself.
			JComponent c = (JComponent) (campo instanceof String ? campo(rv, (String) campo) : campo);
			// Focus listeners are called directly, in gained, set, lost order, so validations that
			// run on leaving the field fire as they would for a user.
			for (FocusListener l : c.getFocusListeners())
				l.focusGained(new FocusEvent(c, FocusEvent.FOCUS_GAINED));
			if (c instanceof SbComboBox) {
				((SbComboBox) c).setIndice(valor);
				((SbComboBox) c).setModificado(true);
			} else
				((JTextField) c).setText(valor);
			for (FocusListener l : c.getFocusListeners())
				l.focusLost(new FocusEvent(c, FocusEvent.FOCUS_LOST));
			return null;
		});
	}

	/** El campo con ese nombre del objeto o de sus clases padre. */
	public static Object campo(Object o, String nombre) throws Exception {
		// The search starts in the object's own class, so a field there hides one with the same
		// name in a parent.
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
			for (Field f : c.getDeclaredFields())
				if (f.getName().equals(nombre)) {
					f.setAccessible(true);
					return f.get(o);
				}
		throw new AssertionError("No hay campo " + nombre);
	}

	/** Las filas con datos que muestra el bloque de la forma, cada una con esos campos separados por espacios. */
	public static List<String> filas(final SbForma f, final String... campos) throws Exception {
		List<String> l = new ArrayList<>();
		for (Object rv : f.getBloqueActual().getRegistrosVisuales())
			if (!valores(rv, campos[0]).equals(""))
				l.add(valores(rv, campos));
		return l;
	}

	/** El registro visual del bloque de la forma que muestra ese rubro (o rol). */
	public static SbRegistroVisual registro(SbForma f, String rubro) throws Exception {
		for (Object rv : f.getBloqueActual().getRegistrosVisuales())
			if (valores(rv, "rubro").equals(rubro))
				return (SbRegistroVisual) rv;
		throw new AssertionError("No se muestra " + rubro);
	}

	/** Lo que muestran esos campos del objeto (registro visual, panel de totales), separados por espacios. */
	public static String valores(final Object o, final String... campos) throws Exception {
		return Escritorio.enEDT(() -> {
			StringBuilder s = new StringBuilder();
			for (String c : campos)
				s.append(s.length() > 0 ? " " : "").append(((SbCampo) campo(o, c)).getValor());
			return s.toString();
		});
	}

	/** Los valores como los muestran las pantallas: importes con separador de miles, fracciones como porcentaje. */
	public static String n(Object... v) {
		// Only Long and Double are formatted, using the default locale; 0.125 gives 12.5% and
		// 0.12345 gives 12.35%. Any other type, such as Integer, is appended with toString.
		NumberFormat pct = NumberFormat.getPercentInstance();
		pct.setMaximumFractionDigits(2);
		StringBuilder s = new StringBuilder();
		for (Object o : v)
			s.append(s.length() > 0 ? " " : "").append(o instanceof Long ? NumberFormat.getInstance().format(o) : o instanceof Double ? pct.format(o) : o);
		return s.toString();
	}

	/** Primera fila de la consulta, sus columnas separadas por espacios. */
	public static String fila(String sql) throws Exception {
		ResultSet r = ConexionHsqldbFD.conexion_2.getSentencia().executeQuery(sql);
		StringBuilder s = new StringBuilder();
		// No rows gives an empty string; null columns show as "null".
		if (r.next())
			for (int i = 1; i <= r.getMetaData().getColumnCount(); i++)
				s.append(i > 1 ? " " : "").append(r.getObject(i));
		return s.toString();
	}
}
