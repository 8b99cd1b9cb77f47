/*
 * Builds matching arrays of column names and values for a numeric selector. Only selector 1 is
 * handled; any other selector gets an empty array from both methods.
 */
package renvovo;

import renvovo.proyecto.RegistroProyectoDB;

public class CalcularTotalesRubros {
    
    public CalcularTotalesRubros() {
        init();
    }
    
    public void init(){
        
    }
    
    public Object[] getCampos(int campo){
    Object[] campos = new Object[0];
            
            switch(campo){
                case 1:
                     // This is one string holding both names separated by commas, with a trailing
                     // comma, so the array has a single element.
                     Object[] nombres = {"INSTITUCION_ID,CONVOCATORIA_ID,"};
                     campos = nombres;
                    break;
             }
        
        return campos;
    }    
    
     public Object[] getValores(int campo){
    Object[] campos = new Object[0];

            switch(campo){

                case 1:
                    // This assumes a current project exists, because its fields are read with no
                    // null check.
                    RegistroProyectoDB  proyecto = Inicial.getProyectoActual();
                    Object[] valores ={proyecto.institucionId,proyecto.programa};
                    campos = valores;proyecto = null;
                    break;
             }

       return campos;
    } 
}
