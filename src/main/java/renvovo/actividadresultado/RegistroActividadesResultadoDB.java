/*
 * Persistable form of an activity-per-result row, bound to table PRY_ACTIVIDADES_RESULTADO and
 * sequence SEQ_PRY_CRONOGRAMAS and stamped with the current project at construction. getBloqueXML
 * writes one DETALLE_ACTIVIDAD element per row. Depending on the row's position, it also opens or
 * closes the enclosing ACTIVIDAD_POR_RESULTADO element.
 */
package renvovo.actividadresultado;

import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;

import ralvoto.SbRegistroHSQLDB;

public class RegistroActividadesResultadoDB extends SbRegistroHSQLDB{
    public Integer proyectoId=null;
    public Integer ID=null;
    public Integer resultado=null;
    public String nomResultado=null;
    public String descresultado=null;
    public String codactividad=null;
    public String descripcion=null;
    public String meta=null;
    public String campoOrden=null;

	public RegistroActividadesResultadoDB() {
      proyectoId=Inicial.getProyectoId();
      setNombreSecuencia("SEQ_PRY_CRONOGRAMAS");
      setNombreTabla("PRY_ACTIVIDADES_RESULTADO");
    }

	public String getId() {
		return ID.toString();
	}

	public void setId(String id) {
    this.ID=Integer.valueOf(id);
    }

	public String getDescripcion() {
       return new StringBuffer(String.valueOf(nomResultado)).append("-").append(codactividad).toString();
    }

    /**
     * ini is this row's position and fin the last position. For rows 1 to 3, row 1 writes the
     * opening tag, row 3 writes the closing tag and row 2 writes neither; a single row with ini
     * and fin both 1 writes both. The numbers 3, 4 and 5 are nesting levels passed to the element
     * writers.
     */
    public boolean getBloqueXML(BufferedWriter aux,int ini,int fin,boolean error){
      try { 
        if (ini==1)  aux.write(MetodosStaticos.printElementoPadreOpen(3,"ACTIVIDAD_POR_RESULTADO"));
        aux.write(MetodosStaticos.printElementoPadreOpen(4,"DETALLE_ACTIVIDAD"));
        aux.write(MetodosStaticos.printElementoSencillo(5,"RESULTADO_ID",resultado,false));
        aux.write(MetodosStaticos.printElementoSencillo(5,"DESCRIPCION_RESULTADO",descresultado,false));
        aux.write(MetodosStaticos.printElementoSencillo(5,"CODIGO_ACTIVIDAD",codactividad,false));
        aux.write(MetodosStaticos.printElementoSencillo(5,"DESCRIPCION_ACTIVIDAD",descripcion,false));
        aux.write(MetodosStaticos.printElementoSencillo(5,"META_ACTIVIDAD",meta,false));
        aux.write(MetodosStaticos.printElementoPadreClose(4,"DETALLE_ACTIVIDAD"));
        if (ini==fin)  aux.write(MetodosStaticos.printElementoPadreClose(3,"ACTIVIDAD_POR_RESULTADO"));
      }catch (IOException e1) { e1.printStackTrace(); error=true; }
       catch ( NullPointerException e ){ error=true; e.printStackTrace(); }
    return error;
    }
}
