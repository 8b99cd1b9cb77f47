package renvovo.programa;

import renvovo.Formulario2004;

import ralvoto.SbRegistro;

public class RegistroPrograma extends SbRegistro{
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
    
    /**
     * Id actual del Registro
     */
    public Integer Id =new Integer(0);
    /**
     * Constructor por defecto
     */
    public RegistroPrograma()
    {
        institucionId = Formulario2004.getInstitucionId();
    }
    /**
     * Constructor
     *
     */
    public RegistroPrograma(String descripcion, Integer proyectoId, Integer convocatoria)
    {
        this();
        titulo=descripcion;
        Id =proyectoId;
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
        return Id;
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
	 * @return Propiedad Id como texto
	 */
	public String getId() {
		return Id.toString();
	}

	/**
	 * @param id Establece la propiedad Id
	 */
	public void setId(String id) {
		Id= new Integer(id);
	}
     
}
