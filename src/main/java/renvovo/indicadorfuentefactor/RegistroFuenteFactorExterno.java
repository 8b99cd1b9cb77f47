/*
 * Plain record for one indicator/source/external-factor entry, stamped with the current project id
 * when it is built. Its text id is the indifuente number.
 */
package renvovo.indicadorfuentefactor;

import renvovo.Inicial;

import ralvoto.SbRegistro;

public class RegistroFuenteFactorExterno extends SbRegistro
{

    public Integer proyectoId=null;
    public Integer indifuente=null;
    public Integer resultadoactivdad=null;
    public String descripcion=null;
    public String indicador=null;
    public String fuente=null;
    public String factorext=null;

    public RegistroFuenteFactorExterno() 
    {
        super();
        // The project is fixed when the record is created, so a later project change does not
        // affect it.
        this.proyectoId=Inicial.getProyectoId();
    }

    @Override
    public String getId()
    {
        // indifuente must be set first (by setId or directly), because a null value fails here.
        return indifuente.toString();
    }

    @Override
    public void setId(String id) 
    {
        // Non-numeric ids make Integer.valueOf throw NumberFormatException.
        this.indifuente=Integer.valueOf(id);    
    }

    @Override
    public String getDescripcion() 
    {
        return descripcion;
    }
    
}
