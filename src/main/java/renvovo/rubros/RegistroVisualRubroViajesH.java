/*
 * Horizontal rubro row for travel. The constructor relabels the generic fields as place, days,
 * persons and per-person fare and stay costs, loads the financier combo, then adds the fields.
 */
package renvovo.rubros;

import renvovo.Formulario2004;
import renvovo.Inicial;

import java.awt.FlowLayout;

public class RegistroVisualRubroViajesH extends RegistroVisualRubroH {
    public RegistroVisualRubroViajesH() {
	    super();
	    descripcion.setMensaje("Lugar");
	    cantidad1.setMensaje("Número de días");
	    cantidad2.setMensaje("Número de personas");
	    costoUnitario1.setMensaje("Costo pasaje por persona");
	    costoUnitario2.setMensaje("Costo estadía por persona");
	    cargarDatosIniciales();
	    addListeners();
	    addValidaciones();
	    dibujar();
    }

    protected void cargarDatosIniciales() {
	    Object[] val2 = { "FINANCIADOR" };
	    Object[] cmp2 = { "'S'" };
	    financiador.cargarComboArchivo("FD_INSTITUCIONES", cmp2, val2);
	    financiador.setSelectedItem(Formulario2004.getInstitucionId());
	}

    protected void addValidaciones() {
    }

    protected void dibujar() {
	    // A centered FlowLayout with 5-pixel gaps lays fields out left to right in the order
	    // added, wrapping when the row is too narrow.
	    setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
	    add(descripcion);
	    add(justificacion);
	    add(cantidad1);
	    add(cantidad2);

	    add(costoUnitario1);
	    add(costoUnitario2);

	    // The financier fields appear only for "MX"; the null check keeps compareTo off a missing
	    // financing type.
	    if (Inicial.getProyectoActual().financiacion != null && 
			Inicial.getProyectoActual().financiacion.compareTo("MX") == 0) {
	        add(ficnanciacionMixta);
	        add(financiador);
	    }
	    add(financiado);

	    add(contrapartidaPropio);
	    add(contrapartidaCompra);

	    add(total);
    }

}
