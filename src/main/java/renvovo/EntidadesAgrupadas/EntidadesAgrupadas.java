/*
 * Opens a form that lists the institution's grouped entities. It first looks up the id of the
 * AGRUPADA value of type ROLENTIDAD in FD_VALORES. It then gives that role id to five visual rows
 * of a PRY_ENTIDADES tabular block, queries the block by institution and role, and shows the
 * window.
 */
package renvovo.EntidadesAgrupadas;

import conexion.ConexionHsqldb;

import renvovo.Formulario2004;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import ralvoto.SbBloqueTabular;
import ralvoto.SbForma;

/**
 * Entidades agrupadas de la institución: entidades de PRY_ENTIDADES con el rol
 * AGRUPADA (FD_VALORES 'ROLENTIDAD').
 */
public class EntidadesAgrupadas extends SbForma {

	public EntidadesAgrupadas(String nombre) {
		super(nombre);
		try {
			sbInit(nombre);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void sbInit(String nombre) {
		// Stays null when the lookup finds no row or throws SQLException; that null is then passed
		// both to every row and to the query.
		Integer rol = null;
		try {
			// Values pair with the column names in pos by position; the text values carry their
			// own single quotes, while the institution id does not.
			Object[] val = { Formulario2004.getInstitucionId(), "'AGRUPADA'", "'ROLENTIDAD'" };
			String[] pos = { "INSTITUCION_ID", "DESCRIPCION_VALOR_DEFINICION", "TIPO_DEFINICION" };
			ResultSet resultado = ConexionHsqldb.conexion.getResultadoConsulta("FD_VALORES", val, pos);
			if (resultado.next())
				rol = new Integer(resultado.getInt("VALOR_DEFINICION_ID"));
			resultado.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		SbBloqueTabular entidades = new SbBloqueTabular("PRY_ENTIDADES",
				new RegistroEntidadesAgrupadasDB(), new TituloEntidadesAgrupadas());
		// Five visual rows, each given the same role id found above.
		for (int i = 0; i < 5; i++) {
			RegistroVisualEntidadesAgrupadas reg = new RegistroVisualEntidadesAgrupadas();
			reg.setRolEntidad(rol);
			entidades.addRegistroVisual(reg);
		}
		addBloque(entidades);
		addDefaultActions();
		setArchivoAyuda(Formulario2004.RUTAARCHIVOSHLP + "entidad"
				+ System.getProperty("file.separator") + "entidades_agrupadas.htm");
		setMensajeEstado("Entidades agrupadas");
		setTitle("Entidades Agrupadas");
		setSize(new Dimension(800, 330));
		setResizable(false);
		// Query keys are the field names institucionId and rol_entidad of
		// RegistroEntidadesAgrupadasDB, filled with the same institution and role.
		Object[] noms = { "institucionId", "rol_entidad" };
		Object[] vals = { Formulario2004.getInstitucionId(), rol };
		entidades.consultar(noms, vals);
		mostrar();
	}

	public void actionPerformed(ActionEvent evento) {
	}
}
