<?xml version="1.0" encoding="ISO-8859-1"?>
<!-- Reporte en HTML sencillo de lo que escribe el programa en img/ (formulario.xml de renvovo.reporte.Reporte,
     convocatoria.xml de renvovo.validar.ConsultarConvocatoria): el logo y el nombre de la institución, un título
     por sección (cada elemento de FORMULARIO/PROYECTO, o de FORMULARIO si no es un proyecto) y una tabla por
     bloque: los campos sueltos de la sección, campo y valor; los registros de un mismo nombre, uno por fila
     (o, si tienen muchos campos, una tabla de campo y valor por registro).
     Las secciones anidadas (subproyectos) se muestran igual, con un título menor.
     La importan las hojas de cada institución (formularioc, formularios, formulariof, formulariom) y convocatoria.xslt. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="html" encoding="ISO-8859-1"/>

	<xsl:variable name="titulo" select="'Reporte del proyecto'"/>

	<!-- Registros (elementos cuyos hijos son todos campos) por sección y nombre, y sus campos por nombre -->
	<xsl:key name="registros" match="*[* and not(*/*)]" use="concat(generate-id(..), '|', name())"/>
	<xsl:key name="campos" match="*[* and not(*/*)]/*" use="concat(generate-id(../..), '|', name(..), '|', name())"/>

	<xsl:template match="/">
		<html>
			<head>
				<title><xsl:value-of select="$titulo"/></title>
				<style type="text/css">
					body { font-family: sans-serif; font-size: 10pt; }
					table { border-collapse: collapse; margin-bottom: 1em; }
					caption { text-align: left; font-weight: bold; }
					th, td { border: 1px solid #999; padding: 2px 6px; text-align: left; vertical-align: top; }
					th { background: #eee; }
					h3 { font-size: 13pt; border-bottom: 1px solid #999; }
					h4 { font-size: 11pt; }
					h5, h6 { font-size: 10pt; }
				</style>
			</head>
			<body>
				<xsl:if test="string(/ROOT/LogoCompania/@href) != ''">
					<img src="{/ROOT/LogoCompania/@href}" alt="{/ROOT/Organizacion}"/>
				</xsl:if>
				<h1><xsl:value-of select="$titulo"/></h1>
				<h2><xsl:value-of select="/ROOT/Organizacion"/></h2>
				<xsl:if test="/ROOT/FORMULARIO/PROYECTO/GENERAL/TITULO">
					<h2><xsl:value-of select="/ROOT/FORMULARIO/PROYECTO/GENERAL/TITULO"/></h2>
				</xsl:if>
				<xsl:apply-templates select="/ROOT/FORMULARIO/PROYECTO/* | /ROOT/FORMULARIO/*[not(self::PROYECTO)]" mode="seccion"/>
			</body>
		</html>
	</xsl:template>

	<xsl:template match="*" mode="seccion">
		<xsl:param name="nivel" select="3"/>
		<xsl:element name="h{$nivel - ($nivel - 6) * ($nivel &gt; 6)}">
			<xsl:value-of select="translate(name(), '_', ' ')"/>
		</xsl:element>
		<xsl:if test="not(*)">
			<p><xsl:value-of select="."/></p>
		</xsl:if>
		<xsl:if test="*[not(*)]">
			<table>
				<xsl:for-each select="*[not(*)]">
					<tr>
						<th><xsl:value-of select="translate(name(), '_', ' ')"/></th>
						<td><xsl:value-of select="."/></td>
					</tr>
				</xsl:for-each>
			</table>
		</xsl:if>
		<xsl:for-each select="*[* and not(*/*)][generate-id() = generate-id(key('registros', concat(generate-id(..), '|', name()))[1])]">
			<xsl:variable name="registros" select="key('registros', concat(generate-id(..), '|', name()))"/>
			<xsl:variable name="columnas" select="$registros/*[generate-id() = generate-id(key('campos', concat(generate-id(../..), '|', name(..), '|', name()))[1])]"/>
			<xsl:choose>
				<!-- Registros de muchos campos: una tabla de campo y valor por registro -->
				<xsl:when test="count($columnas) &gt; 8">
					<xsl:for-each select="$registros">
						<table>
							<caption><xsl:value-of select="translate(name(), '_', ' ')"/></caption>
							<xsl:for-each select="*">
								<tr>
									<th><xsl:value-of select="translate(name(), '_', ' ')"/></th>
									<td><xsl:value-of select="."/></td>
								</tr>
							</xsl:for-each>
						</table>
					</xsl:for-each>
				</xsl:when>
				<xsl:otherwise>
					<table>
						<caption><xsl:value-of select="translate(name(), '_', ' ')"/></caption>
						<tr>
							<xsl:for-each select="$columnas">
								<th><xsl:value-of select="translate(name(), '_', ' ')"/></th>
							</xsl:for-each>
						</tr>
						<xsl:for-each select="$registros">
							<xsl:variable name="registro" select="."/>
							<tr>
								<xsl:for-each select="$columnas">
									<td><xsl:value-of select="$registro/*[name() = name(current())]"/></td>
								</xsl:for-each>
							</tr>
						</xsl:for-each>
					</table>
				</xsl:otherwise>
			</xsl:choose>
		</xsl:for-each>
		<xsl:apply-templates select="*[*/*]" mode="seccion">
			<xsl:with-param name="nivel" select="$nivel + 1"/>
		</xsl:apply-templates>
	</xsl:template>
</xsl:stylesheet>
