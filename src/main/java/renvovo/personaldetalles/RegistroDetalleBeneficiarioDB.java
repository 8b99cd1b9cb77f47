/*
 * Holds one beneficiary detail row as public fields and writes it as an XML BENEFICIARIO element.
 * The constructor ties the row to the current project and subproject and names its table and
 * sequence on the superclass. getBloqueXML writes the raw codes and, for identification type,
 * schooling level and three places, also a text looked up in FD_VALORES or FD_CIUDADES for the
 * current institution. Callers write a list of rows by passing each row's position and the list's
 * last position, so that only the first row opens the wrapper and only the last closes it.
 */
package renvovo.personaldetalles;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;

import ralvoto.SbRegistroHSQLDB;

public class RegistroDetalleBeneficiarioDB extends SbRegistroHSQLDB{

  public String nombres = null;
  public String apellidos = null;
  public Integer tipoIdentificacion = null;
  public String numeroIdentificacion = null;
  public Integer lugarExpulcion = null;
  public Integer ciudadActual = null;
  public String barrio = null;
  public String fechaNacimiento = null;
  public String genero = null;
  public String telefono = null;
  public Integer nivelEscolaridad = null;
  public String direccion = null;
  public Integer lugarExpedicion = null;
  public Integer proyectoId = null;
  public Integer subProyectoId = null;
  public Integer ID = null;
  /**
   * The project and subproject ids are read once, when the row is built, so a row keeps them even
   * if the current subproject changes afterwards.
   */
  public RegistroDetalleBeneficiarioDB(){
    proyectoId = Inicial.getProyectoId();
    subProyectoId = Integer.valueOf(Inicial.subProyecto.getActualID());
    setNombreSecuencia("SEQ_PRY_DETALLES_BENEFICIARIOS");
    setNombreTabla("PRY_DETALLES_BENEFICIARIOS");
  }
  /**
   * Throws NullPointerException while ID is still null.
   */
  public String getId() {
    return ID.toString();
  }

  /**
   * Integer.valueOf throws NumberFormatException for text that is not a whole number.
   */
  public void setId(String id) {
    ID = Integer.valueOf(id);
  }

  /**
   * Null names are concatenated as the text "null".
   */
  public String getDescripcion() {
    return nombres + " " + apellidos;
  }
  // Escribe el registro como elemento BENEFICIARIO; el primero abre y el último cierra DETALLE_BENEFICIARIO
  public boolean getBloqueXML(BufferedWriter aux, int ini, int fin, boolean error){
    // Every lookup calls Formulario2004.getInstitucionId().toString(), so a missing institution id
    // ends in the NullPointerException handler.
    try {
      // For a list of three rows passed as 1,2,3 with fin 3, row 1 opens the wrapper and row 3
      // closes it; a single row with ini and fin both 1 does both.
      if(ini==1)
          aux.write(MetodosStaticos.printElementoPadreOpen(3,"DETALLE_BENEFICIARIO"));
       aux.write(MetodosStaticos.printElementoPadreOpen(4,"BENEFICIARIO"));
       aux.write(MetodosStaticos.printElementoSencillo(5,"BENEFICIARIO_ID",ID,false));
       aux.write(MetodosStaticos.printElementoSencillo(5,"NOMBRE_BENEFICIARIO",nombres,false));
       aux.write(MetodosStaticos.printElementoSencillo(5,"APELLIDO_BENEFICIARIO",apellidos,false));
       aux.write(MetodosStaticos.printElementoSencillo(5,"TIPO_IDENTIFICACION_ID",tipoIdentificacion,true));
       Object[] camposId = {"INSTITUCION_ID","VALOR_DEFINICION_ID"};
       Object[] valoresId = {Formulario2004.getInstitucionId().toString(),tipoIdentificacion};
       aux.write(MetodosStaticos.printElementoSencillo(5,"TIPO_IDENTIFICACION_TEXTO",MetodosStaticos.nombreRegistroBD(camposId,valoresId,"DESCRIPCION_VALOR_DEFINICION","FD_VALORES"),false));
       aux.write(MetodosStaticos.printElementoSencillo(5,"NUMERO_IDENTIFICACION",numeroIdentificacion,false));
       aux.write(MetodosStaticos.printElementoSencillo(5,"LUGAREXPEDICION_ID",lugarExpedicion,true));
       Object[] camposExp = {"INSTITUCION_ID","DANE_ID"};
       Object[] valoresExp = {Formulario2004.getInstitucionId().toString(),lugarExpedicion};
       aux.write(MetodosStaticos.printElementoSencillo(5,"LUGAREXPEDICION_TEXTO",MetodosStaticos.nombreRegistroBD(camposExp,valoresExp,"CIUDAD","FD_CIUDADES"),false));

       Object[] camposE = {"INSTITUCION_ID","VALOR_DEFINICION_ID"};
       Object[] valoresE = {Formulario2004.getInstitucionId().toString(),nivelEscolaridad};
       aux.write(MetodosStaticos.printElementoSencillo(5,"NIVELESCOLARIDAD_ID",nivelEscolaridad,true));
       aux.write(MetodosStaticos.printElementoSencillo(5,"NIVELESCOLARIDAD_TEXTO",MetodosStaticos.nombreRegistroBD(camposE,valoresE,"DESCRIPCION_VALOR_DEFINICION","FD_VALORES"),false));

       aux.write(MetodosStaticos.printElementoSencillo(5,"LUGAR_EXPULCION_ID",lugarExpulcion,true));
       Object[] camposCi = {"INSTITUCION_ID","DANE_ID"};
       Object[] valoresCi = {Formulario2004.getInstitucionId().toString(),lugarExpulcion};
       aux.write(MetodosStaticos.printElementoSencillo(5,"LUGAR_EXPULCION_TEXTO",MetodosStaticos.nombreRegistroBD(camposCi,valoresCi,"CIUDAD","FD_CIUDADES"),false));
       // This lookup reuses camposCi, since the current city is found by the same INSTITUCION_ID
       // and DANE_ID keys.
       Object[] valoresC = {Formulario2004.getInstitucionId().toString(),ciudadActual};
       aux.write(MetodosStaticos.printElementoSencillo(5,"CIUDAD_ACTUAL_ID",ciudadActual,false));
       aux.write(MetodosStaticos.printElementoSencillo(5,"CIUDAD_ACTUAL_TEXTO",MetodosStaticos.nombreRegistroBD(camposCi,valoresC,"CIUDAD","FD_CIUDADES"),false));
       aux.write(MetodosStaticos.printElementoSencillo(5,"DIRECCION",direccion,false));
       aux.write(MetodosStaticos.printElementoSencillo(5,"BARRIO",barrio,false));
       aux.write(MetodosStaticos.printElementoSencillo(5,"FECHA_NACIMIENTO",fechaNacimiento,false));
       // Only the first letter of the gender is written; a null or empty value is passed through
       // unchanged.
       aux.write(MetodosStaticos.printElementoSencillo(5,"GENERO_INVESTIGADOR",(genero == null || genero.length() == 0) ? genero : genero.substring(0,1),false));
       aux.write(MetodosStaticos.printElementoSencillo(5,"TELEFONO",telefono,false));
       aux.write(MetodosStaticos.printElementoPadreClose(4,"BENEFICIARIO"));
       if(ini==fin)
          aux.write(MetodosStaticos.printElementoPadreClose(3,"DETALLE_BENEFICIARIO"));
    } catch (IOException e1) {
      e1.printStackTrace();
      // The incoming error flag is returned unchanged unless one of these two exceptions occurs,
      // so callers can carry one flag across many rows.
      error = true;
    }catch (NullPointerException e){
      error = true;
      e.printStackTrace();
    }
    return error;
  }

}
