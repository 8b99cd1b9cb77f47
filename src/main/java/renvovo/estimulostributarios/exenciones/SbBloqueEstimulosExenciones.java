/*
 * Tabular block that leaves deletion to its superclass and checks whether an entity belongs to the
 * current project by looking up a matching row in PRY_PROYECTOS.
 */
package renvovo.estimulostributarios.exenciones;

import conexion.ConexionHsqldbFD;

import renvovo.Inicial;

import ralvoto.SbBloqueTabular;
import ralvoto.SbRegistroHSQLDB;

public class SbBloqueEstimulosExenciones extends SbBloqueTabular {

    public SbBloqueEstimulosExenciones(String nombre, SbRegistroHSQLDB tmp) {
        super(nombre, tmp);
    }

    public void eliminar() {
      RegistroVisualEstimulosExenciones reg = (RegistroVisualEstimulosExenciones) getNuevoRegistroVisualActual();
        super.eliminar();
    }

    public boolean existeenProyecto(Integer entidadId) {
      Object[] valores = {
          entidadId, Inicial.getProyectoId()};
      // Values and field names pair by position: entidadId is matched against column entidad and
      // the current project id against ID.
      Object[] campos = {
          "entidad", "ID"};
      return ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_PROYECTOS", valores,campos);
  }

}
