package renvovo.programa;

import renvovo.Formulario2004;
import renvovo.MetodosStaticos;
import renvovo.descripciones.RegistroDescripcionDB;

import java.io.BufferedWriter;
import java.io.IOException;

import ralvoto.SbRegistroHSQLDB;

public class RegistroProgramaDB extends SbRegistroHSQLDB {
    /**
     * Id institución_id al cual pertenece el Registro
     */
    public Integer institucionId;
    
    /**
     * Descripción del Registro
     */
    public String titulo;
    
    public String cadena_productiva;
    
    public String cadena_productiva_dos;
    
    public String entidad;
    
    public String codigo_madr;
    
    public String area_tematica;
   
    public String area_tematica_dos;
    
    public String validado;
    
    /**
     * Id actual del Registro
     */
    public Integer ID =new Integer(0);
    
    
    /**
     * Constructor por defecto
     */
    public RegistroProgramaDB()
    {
        institucionId = Formulario2004.getInstitucionId();
        setNombreSecuencia("SEQ_PRY_PROGRAMAS");
		setNombreTabla("PRY_PROGRAMAS");
	}
    
    /**
     * Constructor
     *
     */
    public RegistroProgramaDB(String descripcion, Integer Id)
    {
        this();
        titulo=descripcion;
        ID =Id;
        setNombreSecuencia("SEQ_PRY_PROGRAMAS");
		setNombreTabla("PRY_PROGRAMAS");
    }
    /**
     * @return Propiedad descripcion
     */
    public String getDescripcion()
    {
        return titulo;
    }
       
    /**
     * @return Propiedad proyectoId
     */
    public Integer getProyectoId()
    {
        return ID;
    }
    /**
     * @return Propiedad institucionId
     */
    public Integer getInstitucionId()
    {
        return institucionId;
    }
    /**
     * @param institucionId Establece la propiedad institucionId
     */
    public void setInstitucionId(Integer institucionId)
    {
        this.institucionId = institucionId;
    }
	/**
	 * @return Propiedad ID como texto
	 */
	public String getId() {
		return ID.toString();
	}

	/**
	 * @param id Establece la propiedad ID
	 */
	public void setId(String id) {
		ID= new Integer(id);
	}
    /**
     * Se sobreescribe el método genera un mensaje formateado XML de los datos del registro. 
     * 
     *  @param aux es el bufferWriter donde se escribira el mensaje formateado XML
     *  @param ini número del registro en caso de ser varios registros debe ser la primera carga
     *  @param fin número del registro en caso de ser varios registros debe ser la ultima carga
     *  @param error en caso de error al escribir el mensaje se retorna true, de lo contrario false
     *  @return error, para verificar que no exista error en la construción del mensaje
     */
    public boolean getBloqueXML(BufferedWriter aux, int ini, int fin,boolean error){
	    Object[] campos;
	    Object[] valores;
    	try {
    		if(ini == 1){
    			aux.write(MetodosStaticos.printElementoPadreOpen(3,"PROGRAMA_MADR"));
    		}
    		
	    	aux.write(MetodosStaticos.printElementoSencillo(4,"PROGRAMA_MADR_ID",ID,false));
	    	aux.write(MetodosStaticos.printElementoSencillo(4,"TITULO_PROGRAMA",titulo,false));
	    	aux.write(MetodosStaticos.printElementoSencillo(4,"CODIGO_MADR",codigo_madr,false));

	    	if(cadena_productiva != null && cadena_productiva.compareTo("")!=0 && cadena_productiva.compareTo("-1")!=0){
	            Object[] valoresF={"valor_definicion_id"};
	            Object[] camposF={cadena_productiva};
	            
	            aux.write(MetodosStaticos.printElementoSencillo(4,"CADENA_PRODUCTIVA_ID",cadena_productiva,true));
				aux.write(MetodosStaticos.printElementoSencillo(4,"CADENA_TEXTO",MetodosStaticos.nombreRegistroBD(valoresF, camposF,"DESCRIPCION_VALOR_DEFINICION", "FD_VALORES"),false));
	    	}
	    	
	    	if(area_tematica != null && area_tematica.compareTo("")!=0 && area_tematica.compareTo("-1")!=0){
	            Object[] valoresF={"CADENA_PRODUCTIVA_AREA_ID"};
	            Object[] camposF={area_tematica};
	            
	            aux.write(MetodosStaticos.printElementoSencillo(4,"AREA_TEMATICA_MADR",area_tematica,true));
				aux.write(MetodosStaticos.printElementoSencillo(4,"AREA_MADR_TEXTO",MetodosStaticos.nombreRegistroBD(valoresF, camposF,"DESCRIPCION", "FD_AREAS_CADENAS"),false));
	    	}    	
	    	
	    	if(cadena_productiva_dos != null && cadena_productiva_dos.compareTo("")!=0 && cadena_productiva_dos.compareTo("-1")!=0){
	            Object[] valoresF={"valor_definicion_id"};
	            Object[] camposF={cadena_productiva_dos};
	            
	            aux.write(MetodosStaticos.printElementoSencillo(4,"CADENA_OTRA_ID",cadena_productiva_dos,true));
				aux.write(MetodosStaticos.printElementoSencillo(4,"CADENA_OTRA_TEXTO",MetodosStaticos.nombreRegistroBD(valoresF, camposF,"DESCRIPCION_VALOR_DEFINICION", "FD_VALORES"),false));
	    	}

	    	if(area_tematica_dos != null && area_tematica_dos.compareTo("")!=0 && area_tematica_dos.compareTo("-1")!=0){
	            Object[] valoresF={"CADENA_PRODUCTIVA_AREA_ID"};
	            Object[] camposF={area_tematica_dos};
	            
	            aux.write(MetodosStaticos.printElementoSencillo(4,"AREA_TEMATICA_MADR_DOS",area_tematica_dos,true));
				aux.write(MetodosStaticos.printElementoSencillo(4,"AREA_MADR_DOS_TEXTO",MetodosStaticos.nombreRegistroBD(valoresF, camposF,"DESCRIPCION", "FD_AREAS_CADENAS"),false));
	    	}  	
	    	
	    	if(entidad != null && entidad.compareTo("")!=0 && entidad.compareTo("-1")!=0){
		    	aux.write(MetodosStaticos.printElementoSencillo(4,"ENTIDAD_PROGRAMA_ID",entidad,false));
		    	aux.write(MetodosStaticos.printElementoSencillo(4,"ENTIDAD_PROGRAMA_TEXTO",MetodosStaticos.nombreEntidad(new Integer(entidad),"descripcion"),false));
	    	}
	    	
	    	valores = new Object[]{"-1", ID};
	    	campos = new Object[]{"proyectoid", "SUBPROYECTOID"};
	    	MetodosStaticos.imprimirXML(aux, "PRY_DESCRIPCIONES", campos, valores, new RegistroDescripcionDB());

	    	if (ini == fin) {
	    		aux.write(MetodosStaticos.printElementoPadreClose(3,"PROGRAMA_MADR"));
	    	}

    	} catch (IOException e) {
    		e.printStackTrace();
    		error = true;
    	} catch (NullPointerException e) {
    		error = true;
    		e.printStackTrace();			
    	}
    	return error;
    }
	     
}
