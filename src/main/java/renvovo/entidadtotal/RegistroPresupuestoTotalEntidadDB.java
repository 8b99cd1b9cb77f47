/*
 * Database-side record of one entity's budget totals, read from a totals view and able to write
 * itself as an XML fragment. Its public fields hold the view's columns. getBloqueXML looks up the
 * entity's name and writes the record's amounts. It wraps a run of records in one GLOBAL_TOTAL
 * element when the caller passes each record's position as ini and the run's last position as fin.
 */
package renvovo.entidadtotal;

import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;
import java.text.NumberFormat;

import ralvoto.SbRegistroHSQLDB;

public class RegistroPresupuestoTotalEntidadDB extends SbRegistroHSQLDB{
   public Integer ID=null ;
   public Integer proyectoId=null ;
   public Integer subProyectoId;
   public String entidadId;
   public String financiado=null;
   public String financiadoporc=null;
   public String contrapartidaEsp=null;
   public String contrapartidaEspporc=null;
   public String contrapartidaDin=null;
   public String contrapartidaDinporc=null;
   public String contrapartidaArrporc=null;
   public String gran_total=null;
   public String tipoFinanciacion=null;

    public RegistroPresupuestoTotalEntidadDB() {
        setNombreSecuencia("");
        if((subProyectoId!=null) && (subProyectoId>0)){
            setNombreTabla("PRY_TOTAL_RESUMEN_ENTIDAD");
        }else{
            setNombreTabla("PRY_TOTAL_RESUMEN_ENTIDAD_PROYECTO");
        }

    }

    /**
     * Throws NullPointerException while ID is null.
     */
    public String getId() {
        return ID.toString();
    }

    public void setId(String id) {
        ID = Integer.valueOf(id);
    }

    public String getDescripcion() {
        return "";
    }

    /**
     * Returns the incoming error flag unchanged on success and true when writing fails with
     * IOException or NullPointerException, so one flag can be passed through a loop over all
     * records.
     */
    public boolean getBloqueXML(BufferedWriter aux,int ini,int fin, boolean error){
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMaximumFractionDigits(2);

        Object[] campos = new Object[]{ "ID" };
        Object[] valores = new Object[]{ this.entidadId };
        // The value looked up in PRY_ROLES_ENTIDADES by ID = entidadId is parsed as an integer and
        // passed to nombreEntidad to produce ENTIDAD_TOTAL_TEXTO.
        String entidad = MetodosStaticos.retornaDescriocionFD(campos, valores,"ENTIDAD","PRY_ROLES_ENTIDADES");

        try{
            int nivelpadre = 0;
            // Subproject records nest two levels deeper: with subProyectoId 3 the wrapper opens at
            // depth 5 and the fields at 7, instead of 3 and 5. A null subProyectoId fails here on
            // unboxing and ends in the NullPointerException branch.
            if (this.subProyectoId>0){
                nivelpadre = 2;
            }
            // Only the first record of a run opens GLOBAL_TOTAL and only the last closes it; with
            // ini = fin = 1 a single record writes both.
            if(ini==1){
                aux.write(MetodosStaticos.printElementoPadreOpen(3+nivelpadre,"GLOBAL_TOTAL"));
            }
            aux.write(MetodosStaticos.printElementoPadreOpen(4+nivelpadre,"ENTIDAD_TOTAL"));
            // Every child element is written two levels below the wrapper depth and one below
            // ENTIDAD_TOTAL, and the close calls must use the same depths as the matching opens.
            aux.write(MetodosStaticos.printElementoSencillo(5+nivelpadre,"ENTIDAD_TOTAL_ID", entidadId, false));
            aux.write(MetodosStaticos.printElementoSencillo(5+nivelpadre,"ENTIDAD_TOTAL_TEXTO", MetodosStaticos.nombreEntidad(Integer.valueOf(entidad),"DESCRIPCION"), false));
            aux.write(MetodosStaticos.printElementoSencillo(5+nivelpadre,"TIPO_FINANCIACION", this.tipoFinanciacion, false));
            aux.write(MetodosStaticos.printElementoSencillo(5+nivelpadre,"ENTIDAD_TOTAL_FINANCIADO", this.financiado, false));
            aux.write(MetodosStaticos.printElementoSencillo(5+nivelpadre,"ENTIDAD_TOTAL_CONTRAESP", this.contrapartidaEsp, false));
            aux.write(MetodosStaticos.printElementoSencillo(5+nivelpadre,"ENTIDAD_TOTAL_CONTRADIN", this.contrapartidaDin, false));
            aux.write(MetodosStaticos.printElementoSencillo(5+nivelpadre,"ENTIDAD_TOTAL_TOTAL", this.gran_total, false));
            aux.write(MetodosStaticos.printElementoPadreClose(4+nivelpadre,"ENTIDAD_TOTAL"));
            if(ini==fin){
                aux.write(MetodosStaticos.printElementoPadreClose(3+nivelpadre,"GLOBAL_TOTAL"));
            }
        }
        catch(IOException e1){
           e1.printStackTrace();
           error=true;
        }
        catch(NullPointerException e){
           error=true;
           e.printStackTrace();
        }
        return error;
   }
}
