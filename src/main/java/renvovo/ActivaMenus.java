package renvovo;

import conexion.ConexionHsqldb;
import conexion.ConexionHsqldbException;
import conexion.ConexionHsqldbFD;

import renvovo.proyecto.RegistroProyectoDB;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import menu.MenuFormulario;

public class ActivaMenus{

    public static void activaMenus(MenuFormulario menu){

        RegistroProyectoDB pry = getProyectoActual();

        // With no current project the list stays empty, so every menu shown below stays visible.
        // The project's convocatoria must not be null here, since toString() is called on it
        // outside any try block.
        ArrayList menus = (pry != null) ? cargarMenues(pry.convocatoria.toString()) : new ArrayList();

        // Every menu and item is first made visible so that nothing hidden for an earlier project
        // carries over. The hide pass further down must run after this one, or these calls would
        // undo it.
        menu.menuEntidad.setVisible(true);
        menu.menuEntidad.menuItemDatosEntidad.setVisible(true);       //Visualizado Datos Entidad
        menu.menuEntidad.menuItemrecursos.setVisible(true);           //Visualizado recursos
        menu.menuEntidad.menuItemProductosServicios.setVisible(true); //Visualizado Productos y Servicios
        menu.menuEntidad.menuItemSituacionFinanciera.setVisible(true);//Visualizado SituacionFinanciera
        menu.menuEntidad.menuItemgrupo.setVisible(true);              //Visualizado Grupo
        menu.menuEntidad.menuItemNivelocup.setVisible(true);          //Visualizado Nivel de Ocupacion
        menu.menuEntidad.menuItemDatosEntidadc.setVisible(true);      //Visualizado Datos Entidad Convocante
        menu.menuEntidad.menuItemBeneficiarias.setVisible(true);      //Visualizado Entidades Beneficiarias
        menu.menuProyecto.setVisible(true);
        menu.menuProyecto.menuItemNuevoPrpyecto.setVisible(true);     //Visualizado Nuevo Proyecto
        menu.menuProyecto.menuItemProyecto.setVisible(true);          //Visualizado Proyecto
        menu.menuProyecto.menuItemDescripciones.setVisible(true);     //Visualizado Descripciones
        menu.menuProyecto.menuItemAreasTematicas.setVisible(true);    //Visualizado Areas Tematicas
        menu.menuProyecto.menuItemRole.setVisible(true);              //Visualizado Role de Entidades
        menu.menuProyecto.menuItemProducto.setVisible(true);          //Visualizado Productos
        menu.menuProyecto.menuItemImpactosProyecto.setVisible(true);  //Visualizado Impactos
        menu.menuProyecto.menuItemResultadosEsperados.setVisible(true);//Visualizado Resultados Esperados
        menu.menuProyecto.menuPalabrasClave.setVisible(true);         //Visualizado Palabras Clave
        menu.menuProyecto.menuItemCronograma.setVisible(true);        //Visualizado Cronograma
        menu.menuProyecto.menuItemResultadosIntermedios.setVisible(true);//Visualizado Resultados Intermedios
        menu.menuProyecto.menuItemActivresul.setVisible(true);           //Visualizado Logro de Resultados
        menu.menuProyecto.menuItemRecursos.setVisible(true);             //Visualizado Recursos
        menu.menuProyecto.menuItemLineaBase.setVisible(true);            //Visualizado Linea Base
        menu.menuProyecto.menuItemIndicaFuenFac.setVisible(true);        //Visualizado Indicadores de Factibilidad
        menu.menuProyecto.menuItemCronogramaProducto.setVisible(true);        //Visualizado Cronograma Producto
        menu.menuProyecto.menuItemGrupoProyecto.setVisible(true);        //Visualizado Grupo para el Proyecto
        menu.menuProyecto.menuItemRoleBene.setVisible(true);        //Visualizado Role de los beneficiarios
        menu.menuProyecto.menuItemFuenteMadr.setVisible(true);          //Visualizado Fuentes Madre
        menu.menuProyecto.menuItemEntidadesParticipantes.setVisible(true);          //Visualizado Entidades Participantes
        menu.menuProyecto.menuItemCronogramaDos.setVisible(true);          //CronogramaDos
        menu.menuProyecto.menuItemObjetivosEspecificos.setVisible(true);          //Objetivos especificos
        menu.menuProyecto.menuItemResultadosEsperadosN.setVisible(true);          //Resultados Esperados Nuevo
        menu.menuProyecto.menuItemAnalsisMercado.setVisible(true);          //Analisis del mercado

        menu.menuSubproyecto.setVisible(true);
        menu.menuSubproyecto.menuItemSubProyectos.setVisible(true);   //Visualizado Sub Proyectos
        menu.menuSubproyecto.menuItemDescripcionesSub.setVisible(true);//Visualizado Descripciones Sub Proyecto
        menu.menuSubproyecto.menuItemRole.setVisible(true);           //Visualizado Role de Entidades
        menu.menuSubproyecto.menuItemCronograma.setVisible(true);     //Visualizado Cronograma
        menu.menuSubproyecto.menuItemCoberturaSub.setVisible(true);  //Visualizado Areas de Cobertura del SubProyecto

        menu.menuPersonal.setVisible(true);
        menu.menuPersonal.menuItemPersonalProyecto.setVisible(true);  //Visualizado Personal Tecnico del Proyecto
        menu.menuPersonal.menuItemPersonal.setVisible(true);          //Visualizado Tipo Personal
        menu.menuPersonal.menuItemBeneficiarios.setVisible(true);      //Visualizado Beneficiarios
        menu.menuPersonal.menuItemDestallesPersonal.setVisible(true); //Visualizado Detalles del Personal
        menu.menuPersonal.menuitemDescripcionesPersonal.setVisible(true);   //Visualizado Descripciones del Personal
        menu.menuPersonal.menuitemCentroSena.setVisible(true);        //Visualizado Centro Sena
        menu.menuPersonal.menuItemPersonalCentroSena.setVisible(true);//Visualizado Personal centro Sena

        menu.menuPresupuesto.setVisible(true);
        menu.menuPresupuesto.menuItemRubros.setVisible(true);         //Visualizado Rubros
        menu.menuPresupuesto.menuItemRubrosMaestro.setVisible(true);  //Visualizado Rubros Maestro
        menu.menuPresupuesto.menuItemRubrosActividad.setVisible(true);//Visualizado Rubros Actividad
        menu.menuPresupuesto.menuItemRubrosMarco.setVisible(true);    //Visualizado Marco Logico
        menu.menuPresupuesto.menuitemGlobal.setVisible(true);         //Visualizado Presupuesto Global
        menu.menuPresupuesto.menuitemGlobalEntidad.setVisible(true);  //Visualizado Presupuesto Global por Entidad
        menu.menuPresupuesto.menuitemEntidadTotal.setVisible(true);   //Visualizado Presupuesto Total por entidad
        menu.menuPresupuesto.menuitemGlobalporAno.setVisible(true);   //Visualizado Presupuesto Global por Ano
        menu.menuPresupuesto.menuitemGlobalporMes.setVisible(true);   //Visualizado Presupuesto Global por Mes
        menu.menuPresupuesto.menuitemGlobalporRolMes.setVisible(true);//Visualizado Presupuesto Global por Rol y Mes
        menu.menuPresupuesto.menuItemFlujodeCaja.setVisible(true);

        menu.menuPrograma.setVisible(true);
        menu.menuPrograma.menuItemPrograma.setVisible(true);          //Visualizado Programas
        menu.menuPrograma.menuItemDescripciones.setVisible(true);     //Visualizado Descripciones Programas

        menu.menuOtros.setVisible(true);
        menu.menuOtros.resultadosesperados.setVisible(true);         //Visualizado Resultados Esperados
        menu.menuOtros.impactosproyecto.setVisible(true);            //Visualizado Impactos Esperados
        menu.menuOtros.cobertura.setVisible(true);                   //Visualizado Areas de Cobertura
        menu.menuOtros.transferencia.setVisible(true);               //Visualizado Informes de Transferencia
        menu.menuOtros.actividadTransferencia.setVisible(true);      //Visualizado Actividad de Transferencia
        menu.menuOtros.efectosAmbientales.setVisible(true);        //Visualizado Efectos Ambientales

        menu.menuReportes.setVisible(true);
        menu.menuReportes.menuItemReporte.setVisible(true);          //Visualizado Reporte
        menu.menuReportes.menuItemValidar.setVisible(true);          //Visualizado Validar Proyecto


        // Cada codigo presente en FD_MENUS para la convocatoria oculta el menu correspondiente
        if(menus.indexOf("100")!=-1) menu.menuEntidad.setVisible(false);//Visualizado Entidad
        // Hiding a parent menu such as menuEntidad leaves its items' own flags untouched. Those
        // items disappear with the parent but come back if the parent is shown again.
        if(menus.indexOf("110")!=-1) menu.menuEntidad.menuItemDatosEntidad.setVisible(false);  //Visualizado Datos de la Entidad
        if(menus.indexOf("112")!=-1) menu.menuEntidad.menuItemBeneficiarias.setVisible(false);//Visualizado Entidades Beneficiarias

        // menuItemEntidadesAgrupadas is not set visible in the pass above, so this line can only
        // hide it. Otherwise it keeps whatever visibility it already had.
        if(menus.indexOf("113")!=-1) menu.menuEntidad.menuItemEntidadesAgrupadas.setVisible(false);
        // Datos de la Entidad Convocante is also hidden for any licitacion, whether or not code
        // 115 is configured.
        if(menus.indexOf("115")!=-1 ||MetodosStaticos.esPorLicitacion()) menu.menuEntidad.menuItemDatosEntidadc.setVisible(false);//Visualizado Datos de la Entidad Convocante
        if(menus.indexOf("120")!=-1) menu.menuEntidad.menuItemrecursos.setVisible(false);     //Visualizado Recursos
        if(menus.indexOf("130")!=-1) menu.menuEntidad.menuItemProductosServicios.setVisible(false);//Visualizado Productos y Servicios
        if(menus.indexOf("140")!=-1) menu.menuEntidad.menuItemSituacionFinanciera.setVisible(false);//Visualizado SituacionFinanciera
        if(menus.indexOf("150")!=-1) menu.menuEntidad.menuItemgrupo.setVisible(false);        //Visualizado Grupo
        if(menus.indexOf("160")!=-1) menu.menuEntidad.menuItemNivelocup.setVisible(false);    //Visualizado Nivel de Ocupacion


        if(menus.indexOf("170")!=-1) menu.menuPrograma.setVisible(false);             //Visualizado Modulo de Programa
        if(menus.indexOf("180")!=-1) menu.menuPrograma.menuItemPrograma.setVisible(false);    //Visualizado Programas
        if(menus.indexOf("190")!=-1) menu.menuPrograma.menuItemDescripciones.setVisible(false);//Visualizado Descripciones programas

        if(menus.indexOf("200")!=-1) menu.menuProyecto.setVisible(false);             //Visualizado Proyectos
        if(menus.indexOf("210")!=-1) menu.menuProyecto.menuItemNuevoPrpyecto.setVisible(false);//Visualizado Nuevo Proyecto
        if(menus.indexOf("220")!=-1) menu.menuProyecto.menuItemProyecto.setVisible(false);       //Visualizado Proyectos
        if(menus.indexOf("230")!=-1) menu.menuProyecto.menuItemDescripciones.setVisible(false);  //Visualizado Descripciones
        if(menus.indexOf("235")!=-1) menu.menuProyecto.menuItemFuenteMadr.setVisible(false);
        if(menus.indexOf("240")!=-1) menu.menuProyecto.menuItemAreasTematicas.setVisible(false); //Visualizado Areas Tematicas
        if(menus.indexOf("250")!=-1) menu.menuProyecto.menuItemRole.setVisible(false);           //Visualizado Role de Entidades
        if(menus.indexOf("255")!=-1) menu.menuProyecto.menuItemEntidadesParticipantes.setVisible(false);           //Visualizado Entidades Participantes
        if(menus.indexOf("260")!=-1) menu.menuProyecto.menuItemProducto.setVisible(false);       //Visualizado Productos
        if(menus.indexOf("265")!=-1) menu.menuProyecto.menuItemRoleBene.setVisible(false);       //Visualizado Role de los beneficiarios

        if(menus.indexOf("270")!=-1) menu.menuProyecto.menuItemImpactosProyecto.setVisible(false);//Visualizado Impactos
        if(menus.indexOf("280")!=-1) menu.menuProyecto.menuItemResultadosEsperados.setVisible(false);//Visualizado Resultados Esperados
        if(menus.indexOf("290")!=-1) menu.menuProyecto.menuPalabrasClave.setVisible(false);//Visualizado Palabras Clave
        if(menus.indexOf("300")!=-1) menu.menuProyecto.menuItemCronograma.setVisible(false);     //Visualizado Cronograma
        if(menus.indexOf("310")!=-1) menu.menuProyecto.menuItemResultadosIntermedios.setVisible(false);//Visualizado Resultados Intermedios
        if(menus.indexOf("320")!=-1) menu.menuProyecto.menuItemActivresul.setVisible(false);          //Visualizado Logro de Resultados
        if(menus.indexOf("330")!=-1) menu.menuProyecto.menuItemRecursos.setVisible(false);            //Visualizado Recursos
        if(menus.indexOf("340")!=-1) menu.menuProyecto.menuItemLineaBase.setVisible(false);           //Visualizado Linea Base
        if(menus.indexOf("350")!=-1) menu.menuProyecto.menuItemIndicaFuenFac.setVisible(false);       //Visualizado Indicadores de Factibilidad
        if(menus.indexOf("360")!=-1) menu.menuProyecto.menuItemCronogramaDos.setVisible(false);        //Visualizado CronogramaDos
        if(menus.indexOf("370")!=-1) menu.menuProyecto.menuItemCronogramaProducto.setVisible(false);        //Visualizado Cronograma Producto


        if(menus.indexOf("390")!=-1) menu.menuProyecto.menuItemObjetivosEspecificos.setVisible(false);       //Visualizado Objetivos Especificos
        if(menus.indexOf("391")!=-1) menu.menuProyecto.menuItemResultadosEsperadosN.setVisible(false);       //Visualizado Resultados Esperados Nuevo
        if(menus.indexOf("392")!=-1) menu.menuProyecto.menuItemAnalsisMercado.setVisible(false);       //Visualizado Analisis de Mercado
        if(menus.indexOf("393")!=-1) menu.menuProyecto.menuItemGrupoProyecto.setVisible(false);       //Visualizado Grupo para Proyecto

        if(menus.indexOf("400")!=-1) menu.menuSubproyecto.setVisible(false);          //Visualizado Subproyecto
        if(menus.indexOf("410")!=-1) menu.menuSubproyecto.menuItemSubProyectos.setVisible(false); //Visualizado Subproyecto
        if(menus.indexOf("420")!=-1) menu.menuSubproyecto.menuItemDescripcionesSub.setVisible(false);//Visualizado Descripcion del Subproyecto
        if(menus.indexOf("430")!=-1) menu.menuSubproyecto.menuItemRole.setVisible(false);            //Visualizado Role de Entidades del Subproyecto
        if(menus.indexOf("440")!=-1) menu.menuSubproyecto.menuItemCronograma.setVisible(false);      //Visualizado Cronograma del Subproyecto
        if(menus.indexOf("445")!=-1) menu.menuSubproyecto.menuItemCoberturaSub.setVisible(false);       //Visualizado Areas de cobertura del SubProyecto

        if(menus.indexOf("600")!=-1) menu.menuPersonal.setVisible(false);             //Visualizado Personal
        if(menus.indexOf("610")!=-1) menu.menuPersonal.menuItemPersonalProyecto.setVisible(false);//Visualizado Personal Tecnico Proyecto
        if(menus.indexOf("620")!=-1) menu.menuPersonal.menuItemPersonal.setVisible(false);       //Visualizado Tipo de personal
        // As with 115, Descripciones del Personal is hidden for a licitacion even without code
        // 625.
        if(menus.indexOf("625")!=-1 ||MetodosStaticos.esPorLicitacion()) menu.menuPersonal.menuitemDescripcionesPersonal.setVisible(false);  //Visualizado Descripcion personal
        if(menus.indexOf("630")!=-1)  menu.menuPersonal.menuItemBeneficiarios.setVisible(false);     //Visualizado Beneficiarios
        if(menus.indexOf("640")!=-1)  menu.menuPersonal.menuItemDestallesPersonal.setVisible(false);     //Visualizado Detalles del Personal
        if(menus.indexOf("650")!=-1) menu.menuPersonal.menuitemCentroSena.setVisible(false);       //Visualizado Centro Sena
        if(menus.indexOf("660")!=-1) menu.menuPersonal.menuItemPersonalCentroSena.setVisible(false);//Visualizado Personal Centro Sena

        if(menus.indexOf("700")!=-1) menu.menuPresupuesto.setVisible(false);          //Visualizado Presupuesto
        if(menus.indexOf("710")!=-1) menu.menuPresupuesto.menuItemRubros.setVisible(false);       //Visualizado Rubro Presupuestal
        if(menus.indexOf("715")!=-1) menu.menuPresupuesto.menuItemRubrosMaestro.setVisible(false);//Visualizado Rubro Presupuestal Maestro
        if(menus.indexOf("720")!=-1) menu.menuPresupuesto.menuItemRubrosActividad.setVisible(false);//Visualizado Rubro Presupuestal Actividad
        if(menus.indexOf("725")!=-1) menu.menuPresupuesto.menuItemRubrosMarco.setVisible(false);//Visualizado Marco Lógico Presupuesto
        if(menus.indexOf("730")!=-1) menu.menuPresupuesto.menuitemGlobal.setVisible(false);      //Visualizado Presupuesto Global
        if(menus.indexOf("740")!=-1) menu.menuPresupuesto.menuitemGlobalEntidad.setVisible(false);//Visualizado Presupuesto Global Entidad
        if(menus.indexOf("750")!=-1) menu.menuPresupuesto.menuitemEntidadTotal.setVisible(false);//Visualizado Presupuesto Total Entidad
        if(menus.indexOf("760")!=-1) menu.menuPresupuesto.menuitemGlobalporAno.setVisible(false);//Visualizado Presupuesto Global Ano
        if(menus.indexOf("770")!=-1) menu.menuPresupuesto.menuitemGlobalporMes.setVisible(false);//Visualizado Presupuesto Global Mes
        // Code 775 controls Flujo de Caja. It is not tied to the position of that item in the show
        // pass.
        if(menus.indexOf("775")!=-1) menu.menuPresupuesto.menuItemFlujodeCaja.setVisible(false);
        if(menus.indexOf("780")!=-1) menu.menuPresupuesto.menuitemGlobalporRolMes.setVisible(false);//Visualizado Presupuesto Global Role Mes

        if(menus.indexOf("800")!=-1) menu.menuOtros.setVisible(false);                 //Visualizado Otros
        if(menus.indexOf("810")!=-1) menu.menuOtros.resultadosesperados.setVisible(false);//Visualizado Resultados Esperados
        // Code 815 hides Efectos Ambientales, which appears last in the show pass for menuOtros.
        if(menus.indexOf("815")!=-1) menu.menuOtros.efectosAmbientales.setVisible(false);        //Visualizado Efectos Ambientales
        if(menus.indexOf("820")!=-1) menu.menuOtros.impactosproyecto.setVisible(false);   //Visualizado Impactos Esperados
        if(menus.indexOf("830")!=-1) menu.menuOtros.cobertura.setVisible(false);         //Visualizado Areas de Cobertura
        if(menus.indexOf("840")!=-1) menu.menuOtros.transferencia.setVisible(false);     //Visualizado Informes de Transferencia
        if(menus.indexOf("860")!=-1) menu.menuOtros.actividadTransferencia.setVisible(false); //Visualizado Actividad de Transferencia

        // Codes 900 and 910 both hide the same report item, so either one alone is enough.
        if(menus.indexOf("900")!=-1) menu.menuReportes.menuItemReporte.setVisible(false);         //Visualizado reporte de impresion del proyecto
        if(menus.indexOf("910")!=-1) menu.menuReportes.menuItemReporte.setVisible(false);         //Visualizado reporte de impresion del proyecto
        // Nothing here hides the menuReportes menu as a whole. Only its two items can be hidden.
        if(menus.indexOf("920")!=-1) menu.menuReportes.menuItemValidar.setVisible(false);         //Visualizado validacion de proyecto

    }

    /**
     * Returns the PRY_PROYECTOS row whose ID equals Inicial.getProyectoId(), or null. Callers
     * treat null as having no project, which leaves all menus visible.
     */
    public static RegistroProyectoDB getProyectoActual(){
        // This initial instance is always replaced by the lookup result or discarded when an
        // exception is thrown.
        RegistroProyectoDB tmp = new RegistroProyectoDB();
        Object[] Values ={Inicial.getProyectoId()};
        Object[] Campos ={"ID"};

        try{
            // The project is read through ConexionHsqldbFD.conexion_2, while the menu codes in
            // cargarMenues come from ConexionHsqldb.conexion.
            tmp =(RegistroProyectoDB)ConexionHsqldbFD.conexion_2.getRegistroHSQLDB("PRY_PROYECTOS",Values,Campos,new RegistroProyectoDB());
            // A record whose ID differs from the requested one is rejected, so the caller gets
            // null instead of another project's data. A null ID on the returned record throws here
            // and also ends in null.
            if(tmp.ID.compareTo(Inicial.getProyectoId())!=0)
                return null;
            return tmp;
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Loads the menu codes configured in FD_MENUS for one convocatoria, one string per row in
     * result order. No codes, or a failed query, means nothing gets hidden.
     */
    public static ArrayList cargarMenues(String convocatoria){
        ArrayList res = new ArrayList();
        Object[] valores ={convocatoria};
        Object[] campos ={"CONVOCATORIA_ID"};

        try{
            // Rows are filtered only by CONVOCATORIA_ID. Every matching row contributes one code.
            ResultSet menus = ConexionHsqldb.conexion.getResultadoConsulta("FD_MENUS",valores,campos);
            String tmp="";

            while(menus.next()){
                // The code is read by position from the fourth column. Changing the column order
                // of FD_MENUS would make activaMenus compare against a different field. A SQL NULL
                // here is added as null and never matches any code.
                tmp= menus.getString(4);
                res.add(tmp);
            }
            return res;

        }catch(ConexionHsqldbException e1){
            e1.printStackTrace();
        }catch(SQLException e){
            e.printStackTrace();
        }
        return res;
    }

}
