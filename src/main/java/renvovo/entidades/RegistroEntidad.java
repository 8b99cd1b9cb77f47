/*
 * Holds one entity's data in public fields: name, location, contacts, legal representative,
 * business details, capital shares and contribution data. The constructor stamps the current
 * institution id, and the id methods convert the entity id between Integer and String for the
 * parent record type.
 */
package renvovo.entidades;

import renvovo.Formulario2004;

import ralvoto.SbRegistro;

/**
 *
 * Registro de los Entidades
 *
 */

public class RegistroEntidad  extends  SbRegistro{

    public String nombre;
    public Integer  pais;
    public Integer  ciudad;
    public String direccion;
    public String telefono;
    public String telefono_fax;
    public String nit;
    public String digito;
    public String email;
    public String website;
  //Datos del representante legal
    public String   nombreRepresentante;
    public Integer  tipoIdRepresentante;
    public String  numeroIdRepresentante;
 //datos recurso humano contacto 1

    public String nombreContacto1;
    public String nombreContacto2;
    public String cargoContacto1;
    public String cargoContacto2;
    public String telefonoContacto1;
    public String telefonoContacto2;
    public String emailContacto1;
    public String emailContacto2;
    /*datos adicionales entidad*/
    public String codigoCiiu;
    public Integer sector;
    public Integer tipoEntidad;
    public Integer tamano;
    public Integer tipoContribuyente;
    public String  numeroMatricula;
    public String numeroEmpleados;
    public Integer tipoEmpresa;
    public String fechaConstitucion;
    public String exporta;
    public String ventas;
    /*datos particulares para entidades de fomento*/
    public String capitalNalPublico;
    public String capitalNalPrivado;
    public String capitalExtPublico;
    public String capitalExtPrivado;

   //datos para el SENA
    public String annoVigenciaAporte;
    public String montoAporte;
    public String cadenaProdutiva;
    public String cluster;
    /**
     * This is null until setId or direct assignment, so getId needs one of these first.
     */
    public Integer entidadId=null;
    public Integer institucionId=null;



    public RegistroEntidad()
    {
       // This replaces the null initial value with the institution from Formulario2004 at
       // construction time.
       this.institucionId=Formulario2004.getInstitucionId();

    }

    public String getDescripcion()
    {
         // This returns null when no name has been set.
         return nombre;
      }

   public String getId()
    {

      // A null entidadId makes this throw a NullPointerException instead of returning null.
      return entidadId.toString();
    }

    public void setId(String id)
    {
       // This throws NumberFormatException for null or non-numeric text, so "42" becomes 42 but
       // "4a" fails.
       this.entidadId=Integer.valueOf(id);
    }
   }
