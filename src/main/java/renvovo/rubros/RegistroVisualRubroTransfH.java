/*
 * Horizontal rubro row for transfers, with the description prompted as "Actividad". The
 * constructor loads the financier combo, wires listeners and validations, then adds the fields in
 * display order. getRegistro stamps the record's ordering field with this row's rubroId.
 */
package renvovo.rubros;

import renvovo.Formulario2004;
import renvovo.Inicial;

import ralvoto.SbRegistroHSQLDB;

public class RegistroVisualRubroTransfH extends RegistroVisualRubroH {

    public RegistroVisualRubroTransfH() {
	    super();
	    descripcion.setMensaje("Actividad");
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

        justificacion.setRequerido(false);
        descripcion.setRequerido(true);

	    add(descripcion);
	    // The null check keeps compareTo from running on a project with no financing type; only
	    // "MX" adds the two extra fields.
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

    protected SbRegistroHSQLDB getRegistro() {
      SbRegistroHSQLDB rubro = super.getRegistro();
      ((RegistroRubrosDB)rubro).campoOrden = rubroId + "";
      return rubro;
    }
}
