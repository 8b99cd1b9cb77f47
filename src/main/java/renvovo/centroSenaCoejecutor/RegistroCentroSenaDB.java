package renvovo.centroSenaCoejecutor;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;

import ralvoto.SbRegistroHSQLDB;

/**
 * Registro de la tabla PRY_CENTROS_SENA.
 */
public class RegistroCentroSenaDB extends SbRegistroHSQLDB
{
	// Campos correspondientes en la BD
	/** nombre del centro sena*/
	public String  nombre_centro;
	/** ciudad del centro sena*/
	public Integer ciudad;
	/** direccion del centro sena*/
	public String  direccion;
	/** telefono del centro sena*/
	public String  telefono;
	/** email del centro sena*/
	public String  email;
	/** nombre subdirector del centro sena*/
	public String  nombreSubdirector;
	/** tipo de identificacion del subdirector*/
	public Integer tipoIdSubdirector;
	/** numero de identificacion del subdirector */
	public String  numeroIdSubdirector;
	/** nombre del contacto1*/
	public String  nombreContacto1;
	/** nombre del contacto2*/
	public String  nombreContacto2;
	/** cargo contacto1*/
	public String  cargoContacto1;
	/** cargo contacto2*/
	public String  cargoContacto2;
	/** telefono contacto1 */
	public String  telefonoContacto1;
	/** telefono contacto2 */
	public String  telefonoContacto2;
	/** email contacto1 */
	public String  emailContacto1;
	/** email contacto2*/
	public String  emailContacto2;
	/** id del centro*/
	public Integer centro_id;
	/** red del centro */
	public Integer red_id;

	//Asociados
	/** objetos proyecto id */
	public Integer proyectoId;
	/** objetos subproyecto id */
	public Integer subProyectoId;
	/** id del registro*/
	public Integer ID = null;

	/** Constructor */
	public RegistroCentroSenaDB()
	{
		proyectoId = Inicial.getProyectoId();
		subProyectoId = Integer.valueOf(Inicial.subProyecto.getActualID());
		setNombreSecuencia("SEQ_PRY_CENTROS_SENA");
		setNombreTabla("PRY_CENTROS_SENA");
	}
	/**
	 * Este metodo permite retornar la descripcion del registro
	 * @return String con la descripcion*/
	public String getDescripcion()
	{
		return nombre_centro;
	}
	/**
	 * Este metodo permite obtener el id del registro
	 * @return id del Registro
	 */
	public String getId()
	{
		return ID.toString();
	}
	/**
	 * Asigna el id del registro
	 * @param id a convertir en entero
	 * */
	public void setId(String id)
	{
		ID = Integer.valueOf(id);
	}
	/**
	 * Este metodo escribe el bloque XML del registro
	 * @param aux
	 * @param ini
	 * @param fin
	 * @param error
	 * @return boolean de error
	 */
	public boolean getBloqueXML(BufferedWriter aux, int ini, int fin,
			boolean error)
	{
		try
		{
			if (ini == 1)
				aux.write(MetodosStaticos.printElementoPadreOpen(3,
				"CENTRO_SENA_COEJECUTOR"));

			aux.write(MetodosStaticos.printElementoPadreOpen(4, "CENTRO"));
			aux.write(MetodosStaticos.printElementoSencillo(5, "CENTRO_ID", ID,
					false));
			aux.write(MetodosStaticos.printElementoSencillo(5,
					"TIPO_CENTRO_ID", centro_id, false));
			Object[] campos = {"DEPENDENCIA_ID"};
			Object[] valores = {centro_id};
			aux.write(MetodosStaticos.printElementoSencillo(5, "TEXTO_CENTRO",
					MetodosStaticos.nombreRegistroBD(campos, valores,
							"NOMBRE_DEPENDENCIA", "FD_DEPENDENCIAS"), false));

			aux.write(MetodosStaticos.printElementoSencillo(5,
					"UBICACION_CENTRO", ciudad, true));
			Object[] camp1 = {"INSTITUCION_ID", "DANE_ID"};
			Object[] valu2 = {Formulario2004.getInstitucionId(), ciudad};
			aux.write(MetodosStaticos.printElementoSencillo(5,
					"UBICACION_CENTRO_TEXTO", MetodosStaticos
							.nombreRegistroBD(camp1, valu2, "CIUDAD",
									"FD_CIUDADES"), false));

			aux.write(MetodosStaticos.printElementoSencillo(5,
					"DIRECCION_CENTRO", direccion, false));
			aux.write(MetodosStaticos.printElementoSencillo(5,
					"TELEFONO_CENTRO", telefono, false));
			aux.write(MetodosStaticos.printElementoSencillo(5, "EMAIL_CENTRO",
					email, false));
			aux.write(MetodosStaticos.printElementoSencillo(5, "RED_ID",
					red_id, false));

			Object[] camps = {"VALOR_DEFINICION_ID"};
			Object[] vals = {red_id};
			aux.write(MetodosStaticos.printElementoSencillo(5, "RED_TEXTO",
					MetodosStaticos
							.nombreRegistroBD(camps, vals,
									"DESCRIPCION_VALOR_DEFINICION", "FD_VALORES"),
									false));

			aux.write(MetodosStaticos.printElementoSencillo(5,
					"NOMBRE_SUBDIRECTOR", nombreSubdirector, false));
			aux.write(MetodosStaticos.printElementoSencillo(5,
					"TIPOID_SUBDIRECTOR", tipoIdSubdirector, true));
			Object[] camp = {"INSTITUCION_ID", "VALOR_DEFINICION_ID"};
			Object[] valu = {Formulario2004.getInstitucionId(), tipoIdSubdirector};
			aux.write(MetodosStaticos.printElementoSencillo(5,
					"TIPOID_SUBDIRECTOR_TEXTO", MetodosStaticos
							.nombreRegistroBD(camp, valu,
									"DESCRIPCION_VALOR_DEFINICION", "FD_VALORES"),
									false));

			aux.write(MetodosStaticos.printElementoSencillo(5,
					"NUMERO_ID_SUBDIRECTOR", numeroIdSubdirector, false));
			aux.write(MetodosStaticos.printElementoSencillo(5,
					"NOMBRE_CONTACTO1_CENTRO", nombreContacto1, false));
			aux.write(MetodosStaticos.printElementoSencillo(5,
					"CARGO_CONTACTO1_CENTRO", cargoContacto1, false));
			aux.write(MetodosStaticos.printElementoSencillo(5,
					"TEL_CONTACTO1_CENTRO", telefonoContacto1, false));
			aux.write(MetodosStaticos.printElementoSencillo(5,
					"MAIL_CONTACTO1_CENTRO", emailContacto1, false));
			aux.write(MetodosStaticos.printElementoSencillo(5,
					"NOMBRE_CONTACTO2_CENTRO", nombreContacto2, false));
			aux.write(MetodosStaticos.printElementoSencillo(5,
					"CARGO_CONTACTO2_CENTRO", cargoContacto2, false));
			aux.write(MetodosStaticos.printElementoSencillo(5,
					"TEL_CONTACTO2_CENTRO", telefonoContacto2, false));
			aux.write(MetodosStaticos.printElementoSencillo(5,
					"MAIL_CONTACTO2_CENTRO", emailContacto2, false));			
			aux.write(MetodosStaticos.printElementoPadreClose(4, "CENTRO"));

			if (ini == fin)
				aux.write(MetodosStaticos.printElementoPadreClose(3,
				"CENTRO_SENA_COEJECUTOR"));
		}
		catch (IOException e)
		{
			e.printStackTrace();
			error = true;
		}
		return error;
	}

}
