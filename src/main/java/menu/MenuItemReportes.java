/*
 * Item labelled "Reportes" whose action prints the base directory from
 * Formulario2004.RUTAARCHIVOSIMG and derives report file paths under it.
 */
package menu;

import renvovo.Formulario2004;

import java.util.HashMap;

import ralvoto.SbMenuItem;

public class MenuItemReportes extends SbMenuItem {

    public MenuItemReportes() {
       setText("Reportes");
       activar();
    }

    public void ejecutarAccion(){
        System.out.println(Formulario2004.RUTAARCHIVOSIMG);
        // Plain concatenation adds no separator, so the base must end with one: base "r/" gives
        // "r/fd.jasper" and "r/fd.pdf".
        String abrir = Formulario2004.RUTAARCHIVOSIMG + "fd.jasper";
        String salida = Formulario2004.RUTAARCHIVOSIMG + "fd.pdf";
        HashMap parametro=new HashMap();



    }
}
