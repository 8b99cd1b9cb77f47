<?xml version="1.0" encoding="ISO-8859-1"?>
<!-- Reporte del proyecto del SENA - Acciones de aprendizaje (institución 2): la hoja común formulario.xslt. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:import href="formulario.xslt"/>
</xsl:stylesheet>
